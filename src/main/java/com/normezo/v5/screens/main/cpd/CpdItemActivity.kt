/*
 * Shows one CPD item, loaded by an injected view model from the id in the launching intent: its
 * title, author and description as text, plus a list of its points. onCreate connects six
 * view-model LiveData to observers that toggle the header progress, the share menu, the texts and
 * point rows, and one-shot error messages. Sharing starts from the action button or the menu item
 * and asks the view model for the share text. The closeEventView emission then opens a chooser for
 * an intent built from that text. The share menu shows only once the detail has finished loading,
 * and a failed page load removes it again.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.education.EducationPresenter
import app.analytics.Analytics
import com.normezo.view.activity.BaseActivity
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.BaseFeedBinding
import app.di2.ActivityComponent
import di.DaggerActivityComponent
import modules.ActivityModule
import app.di.SingleUseValue
import app.model.AppError
import app.utils.ErrorMessenger
import cpd.CpdItem
import javax.inject.Inject

internal class CpdItemActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: CpdItemViewModel

    @Inject
    lateinit var pointsAdapter: EducationPresenter

    lateinit var binding: BaseFeedBinding
    private lateinit var component: ActivityComponent

    @JvmField
    var showMenu: Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.from(this).component)
            .build()
        // Injection comes before super.onCreate, so the view model and adapter exist before
        // anything below uses them.
        component.inject(this)

        super.onCreate(savedInstanceState)
        binding = BaseFeedBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        Analytics.trackScreen("screen_cpd_item")

        // The toolbar title is blanked, and the title display is turned off below; the item title
        // goes into the layout text instead.
        binding.toolbarInclude.toolbar.title = ""
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.recyclerItems.run {
            layoutManager = LinearLayoutManager(this@CpdItemActivity)
            adapter = pointsAdapter
        }
        
        binding.actionButton.setOnClickListener { share() }

        viewModel.errorResultView.observe(this, errorObserver)
        viewModel.isPageLoadingView.observe(this, isPageLoadingObserver)
        viewModel.isDetailLoadingView.observe(this, isDetailLoadingObserver)
        viewModel.itemDetailView.observe(this, itemDetailObserver)
        viewModel.pageResultView.observe(this, pageResultObserver)
        viewModel.closeEventView.observe(this, closeObserver)
        // A missing extra loads id 0; newIntent below is what sets the extra.
        viewModel.loadCpd(intent.getIntExtra("ExtrasID", 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showMenu) {
            menuInflater.inflate(R.menu.menu_cpd_item, menu)
        }
        // Returns true whether or not the menu was inflated; with showMenu false the menu is
        // simply empty.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                share()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun share() {
        // Doesn't open anything itself; the chooser opens in closeObserver when closeEventView
        // emits.
        viewModel.getShareText()
    }
    
    /**
     * Only the message half of the pair is shown; the Int is not used, and a null from take()
     * skips the toast.
     */
    private val errorObserver = Observer<SingleUseValue<Pair<Int, String>>> { error ->
        error.take()?.let { Toast.makeText(this, it.second, Toast.LENGTH_SHORT).show() }
    }

    private val isPageLoadingObserver = Observer<Boolean> { isLoading ->
        binding.frameHeader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val isDetailLoadingObserver = Observer<Boolean> { isLoading ->
        showMenu = !isLoading
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new showMenu value.
        invalidateOptionsMenu()
    }

    private val itemDetailObserver = Observer<CpdItem?> { item ->
        // The binding names tv_title footerTextTwo, tv_author titleText, tv_description subtitleText.
        binding.footerTextTwo.text = item?.title
        binding.titleText.text = item?.authorName
        binding.subtitleText.text = item?.description
        // A null item blanks the three texts and leaves no point rows.
        pointsAdapter.clear()
        val items = item?.points?.map { points -> CpdAdapterPointItem(points) }
                ?: emptyList()
        pointsAdapter.setItems(items)
    }

    // A failed load is shown once, and the share menu goes away with it.
    private val pageResultObserver = Observer<SingleUseValue<AppError>> { result ->
        result.take()?.let { error ->
            ErrorMessenger.showError(this, error)
            showMenu = false
            invalidateOptionsMenu()
        }
    }

    private val closeObserver = Observer<Any?> {
        // Reads viewModel.shareText at the moment of emission; the chooser has no title.
        startActivity(Intent.createChooser(CpdItemViewModel.touchShareIntent(viewModel.shareText), null))
    }

    companion object IntentFactory {

        const val NO_RESULT_CODE = 0

        fun newIntent(id: Int, launchContext: Context): Intent {
            return Intent(launchContext, CpdItemActivity::class.java).apply {
                // Only the id is passed; onCreate reads it back under the same key.
                putExtra("ExtrasID", id)
            }
        }
    }
}
