/*
 * Shows one group's details in two tabs, with its logo and names, taken from intent extras. The
 * extras go to the pager adapter, and the acronym picks the logo path and the toolbar title. Two
 * listeners keep the tabs and the pager in step. Each resume checks the alias title and closes the
 * screen if it is empty.
 */
package com.normezo.v5.screens.groups

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.normezo.view.activity.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.normezo.R
import com.normezo.NormeZo
import app.di2.ActivityComponent
import app.di2.AppComponent as DaggerAppComponent
import androidx.databinding.DataBindingUtil
import app.databinding.MainTabsBinding
import app.misc.ImageLoader
import app.members.GroupPagerAdapter
import app.di3.ActivityHolder
import java.util.Locale

class GroupActivity : BaseActivity() {
    lateinit var binding: MainTabsBinding

    lateinit var appComponent: ActivityComponent

    public override fun onCreate(savedInstanceState: Bundle?) {
        appComponent = DaggerAppComponent.builder().appModule(
            ActivityHolder(
                this
            )
        ).componentModule(
            NormeZo.from(this).appComponent()
        )
            .build()

        super.onCreate(savedInstanceState)

        Analytics.Events.trackScreen("screen_group")

        val extras = intent
        // If "ExtrasID" is missing, the group id is 0.
        val groupId: Int = extras.getIntExtra("ExtrasID", 0)
        val groupAlias: String? = extras.getStringExtra("ExtrasAlias")
        val groupName: String? = extras.getStringExtra("ExtrasName")
        val groupAcronym: String? = extras.getStringExtra("ExtrasAcronym")
        // Missing extras handed to the adapter become empty strings. Alias, name and acronym stay
        // nullable because they only fill views.
        val groupCode: String = extras.getStringExtra("ExtrasAccessCode") ?: ""
        val groupAbout: String = extras.getStringExtra("ExtrasAbout") ?: ""
        val groupContact: String = extras.getStringExtra("ExtrasContact") ?: ""
        val groupSchedule: String = extras.getStringExtra("ExtrasSchedule") ?: ""
        val groupAddress: String = extras.getStringExtra("ExtrasAddress") ?: ""
        val groupWebsite: String = extras.getStringExtra("ExtrasWebsite") ?: ""

        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_group, null, false)
        setContentView(binding.root)

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.group_detailstitle_text_member)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.all_about)))

        val fragmentManager = supportFragmentManager

        // The tab count is 2 here only because both tabs are added above. Adding a tab after this
        // line would leave the adapter with the old count.
        binding.viewPager.adapter = GroupPagerAdapter(
            fragmentManager, binding.tabLayout.tabCount,
            groupId, groupCode, groupAbout, groupContact, groupSchedule, groupAddress, groupWebsite
        )

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        // With only two pages, a limit of 2 keeps both pages alive while the user switches between
        // them.
        binding.viewPager.offscreenPageLimit = 2

        // The acronym becomes a path segment in the default locale's lower case. For example,
        // "ABC" gives "abc". A missing acronym leaves an empty segment.
        val acronym = groupAcronym?.toLowerCase() ?: ""
        val groupLogoUrl = "https://storage.googleapis.com/app-assets/groups/$acronym/display_photo.png"
        ImageLoader.loadLogoImage(
            this,
            groupLogoUrl,
            binding.logoView
        )

        binding.subtitleView.text = groupName
        binding.titleView.text = groupAlias

        // The title uses Locale.ROOT, so the upper-case form does not change with the device
        // language.
        val groupAcronymStr = groupAcronym?.uppercase(Locale.ROOT) ?: ""

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarBinding.setTitle(groupAcronymStr)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar's up arrow closes the screen. The item is still passed to the superclass.
        if (itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Close the screen when no group alias was shown
        val groupTitle: CharSequence? = binding.titleView.text
        // This also runs on the first resume right after onCreate. A launch without "ExtrasAlias",
        // or with an empty one, leaves the title empty, because setText(null) shows "", so the
        // screen closes at once.
        if (groupTitle.isNullOrEmpty()) {
            finish()
        }
    }
}
