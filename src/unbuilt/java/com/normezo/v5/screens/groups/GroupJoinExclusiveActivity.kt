package com.normezo.v5.screens.groups

import app.analytics.Analytics
import android.os.Bundle
import android.text.InputFilter
import app.ui.click.ClickHandler
import com.normezo.R
import com.normezo.NormeZo
import app.di2.ActivityComponent
import component.DaggerAppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_group_join_exclusive.*
import app.di3.ActivityHolder
import app.repository.AppCache
import app.repository.GroupRepository
import app.post.ui.ToolbarActivity

/**
 * Screen where a user enters an access code to join a group.
 */
class GroupJoinExclusiveActivity : ToolbarActivity() {

    @Inject
    lateinit var joinViewModel: GroupRepository

    @Inject
    lateinit var appCache: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent: ActivityComponent = DaggerAppComponent.builder().appModule(
            ActivityHolder(this)
        ).componentModule(
            NormeZo.NormeZoComponentAccessor.fromActivity(this).component
        ).build()

        // The repository and cache must be injected before the layout is set up, since both are
        // fields used after this point.
        appComponent.inject(this)


        setupToolbar(R.layout.activity_group_join_exclusive, getString(R.string.group_join_button_joingroup))

        Analytics.sendEvent("screen_group_join_exclusive", null)

        // Typed letters turn into capitals, so the code is always entered in upper case.
        etAccessCode?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        // The handler gets the id 1 along with this screen.
        btnJoin?.setOnClickListener(ClickHandler(1, this))

    }
}
