/*
 * Runs a drug list screen: it fills the list, shows a search field, and swaps to a detail fragment
 * on request. fetchDrugs starts the first page load and attaches paging on scroll, and search
 * replaces the list with server results. Searches are delayed by posting to searchHandler, which
 * is cleared on each keystroke, in onPause and in onDestroy. setListVisible keeps the list
 * container and the fragment container opposite each other, and onBackPressed depends on that to
 * pick its action. onCreate must run injection before anything reads the repositories, then it may
 * open a fragment named by AppState and finally calls fetchDrugs.
 */
package com.normezo.v5.screens.peltemex

import app.analytics.Analytics.Events
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.view.activity.BaseActivity
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.NormeZo
import app.di2.ActivityComponent
import app.di2.AppComponent as DaggerAppComponent
import app.peltemex.ClickHandler
import app.peltemex.DrugListAdapter
import app.peltemex.DrugManufacturerFragment
import app.peltemex.PelteMexInitialLoader
import app.peltemex.PelteMexMoreLoader
import app.validation.errors.ErrorCode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.ActionClickListener3
import app.ui.ButtonClickListener
import app.ui.NavigationClickListener
import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.di3.ActivityHolder
import app.repository.AppCache
import app.repository.DrugRepository
import app.misc.AppState
import app.screens.callbacks2.DebouncedActivityRunnable
import app.screens.callbacks2.DelayedUiTask
import app.ui.util.EndlessScrollListener
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils

class PelteMexActivity : BaseActivity() {

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var pelteMexRepository: DrugRepository

    lateinit var component: ActivityComponent

    lateinit var adapter: DrugListAdapter
    lateinit var layoutManager: LinearLayoutManager

    lateinit var fragment: Fragment
    /**
     * Built at construction with no looper argument, so it posts to the thread that created the
     * activity; every delayed search goes through it so a single removeCallbacksAndMessages(null)
     * call cancels all of them.
     */
    val searchHandler = Handler()

    /**
     * Starts at 0. The first onLoadMore moves it to 30, and fetchDrugs moves it back to 0.
     */
    var pageOffset = initialValue
    @JvmField
    var lastSearchTime: Long = 0


    /**
     * Guards onLoadMore so only one page load starts at a time. search also sets it true, which
     * stops paging, and in this file only fetchDrugs sets it false again.
     */
    var isLoading = false
    /**
     * Does nothing over the network itself: with a connection it resets paging and hands the first
     * page to PelteMexInitialLoader on the main dispatcher; without one it stops the shimmer and
     * shows a message.
     */
    fun fetchDrugs() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isLoading = false

            try {
                adapter.clearItems()
                pageOffset = initialValue

                adapter.clearItems()

                lifecycleScope.launch(Dispatchers.Main) { PelteMexInitialLoader(this@PelteMexActivity).load(this) }

                val rvDrugs: ShimmerRecyclerViewX = findViewById(R.id.rvDrugs)

                // Each call attaches another scroll listener to the same view, so every listener
                // attached so far shares the isLoading and pageOffset fields.
                rvDrugs.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                    override fun onLoadMore(page: Int) {
                        // Triggered only when new data needs to be appended to the list
                        if (!isLoading) {
                            isLoading = true;

                            // Only the first load-more after a reset changes the offset, for
                            // example 0 becomes 30. Any later offset is left for the loader to
                            // set.
                            if (pageOffset == initialValue) {
                                pageOffset = 30
                            }

                            lifecycleScope.launch(Dispatchers.Main) { PelteMexMoreLoader(this@PelteMexActivity).load(this) }

                            System.gc()
                        }
                    }
                })
            } catch (e: Exception) {
                // Any exception while setting up the list is only logged, so the screen can stay
                // on the shimmer with no items.
                AppUtils.logException(e)
            }
        } else {

            findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
            ToastUtils.showMessage(
                    this,
                    R.string.error_internetconnection,
                    Toast.LENGTH_SHORT,
                    R.id.rlToolbar
            )
        }
    }

    /**
     * Requires the fragment field to be assigned first; otherwise reading the lateinit field
     * throws. The back-stack name "drug_tool" is the one onBackPressed pops inclusively.
     */
    fun showPelteMexFragment(){
        setListVisible(false)

        val t = supportFragmentManager.beginTransaction()
        t.replace(R.id.flPelteMex, fragment)
        t.addToBackStack("drug_tool")
        t.commit()
    }

    /**
     * Always asks for offset 0 and limit 50 with the current field text. The country name falls
     * back to an empty string when the cached country or its info is missing.
     */
    fun search(){
        isLoading = true
        findViewById<TextView>(R.id.tvEmpty).setVisibility(View.GONE)

        lifecycleScope.launch(Dispatchers.Main) {
            run {(pelteMexRepository.getListDrugBySearch(initialValue, 50, findViewById<AutoCompleteTextView>(R.id.actvSearch)?.text.toString(), appCacheRepository.getCountry(true)?.info?.name  ?: ""))
                    .apply {
                    if(error == null) {
                        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
                        findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.GONE)
                        var options = hashMapOf<String, String>()
                        options["search"] = findViewById<AutoCompleteTextView>(R.id.actvSearch)?.text.toString()
                        Events.trackEventWithParams(
                            "drug_tool_search",
                            options
                        )

                        // When the payload or its items are null, the list and the empty label are
                        // left as they were.
                        successPayload?.let {payload ->
                            payload.items?.let {items ->
                                if (items.isNotEmpty()) {
                                    findViewById<TextView>(R.id.tvEmpty).setVisibility(View.GONE)
                                    adapter.replaceItems(ArrayList(items))
                                } else {
                                    adapter.clearItems()
                                    findViewById<TextView>(R.id.tvEmpty).setText(getString(R.string.emptystate_block_results))
                                    findViewById<TextView>(R.id.tvEmpty).setVisibility(View.VISIBLE)
                                }
                            }
                        }
                    }
                    else{
                        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).hideShimmerAdapter()
                        findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tvEmpty).setVisibility(View.GONE)
                        // A GetDrugListSearchError is only logged, so the user sees an empty
                        // screen with no message; every other code goes to ErrorMessenger.
                        when(error?.code) {
                            ErrorCode.GetDrugListSearchError -> {
                                AppUtils.logErrorFor(this@PelteMexActivity, this@launch.javaClass, Throwable(error?.message))
                            }
                            else -> {
                                ErrorMessenger.showError(this@PelteMexActivity, error)
                            }
                        }
                    }
                }

            }

        }
    }





    /**
     * true shows the drug list and hides the fragment container; false does the reverse, so
     * exactly one of the two is visible.
     */
    fun setListVisible(status: Boolean) {
        if (status) {
            findViewById<FrameLayout>(com.normezo.R.id.flPelteMex).setVisibility(View.GONE)
            findViewById<LinearLayout>(com.normezo.R.id.llDrugs).setVisibility(View.VISIBLE)
        } else {
            findViewById<FrameLayout>(com.normezo.R.id.flPelteMex).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(com.normezo.R.id.llDrugs).setVisibility(View.GONE)
        }
    }

    override fun onBackPressed() {
        // With at most one back-stack entry, a visible list closes the screen; otherwise the
        // "drug_tool" entry is popped, including itself, and the list is shown again.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            if (findViewById<LinearLayout>(com.normezo.R.id.llDrugs).getVisibility() == View.VISIBLE) {
                finish()
            } else {
                supportFragmentManager.popBackStack(
                        "drug_tool",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                setListVisible(true)
            }
        } else {
            // With deeper stacks, default back handling runs; if the list was showing, the
            // fragment container is made visible first so the popped-to fragment can be seen.
            if (findViewById<FrameLayout>(com.normezo.R.id.flPelteMex).getVisibility() == View.VISIBLE) {
                super.onBackPressed()
            } else {
                setListVisible(false)
                super.onBackPressed()
            }

        }
    }

    companion object {
        const val initialValue = 0

        /**
         * A plain cast, so it throws when the fragment is not attached to a PelteMexActivity.
         */
        fun from(fragment: Fragment): PelteMexActivity {
            return fragment.activity as PelteMexActivity
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val builder = DaggerAppComponent.AppComponentBuilder()

        builder.appModule = ActivityHolder(this)

        builder.componentModule = NormeZo.fromActivity(this).component

        component = builder.build()
        // Injection happens before super.onCreate and before appCacheRepository is passed to the
        // adapter at adapter creation; moving it later leaves those lateinit fields unset.
        component.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_drug_tool)
        Events.trackScreen("screen_drug_tool")


        findViewById<TextView>(R.id.tvEmpty).setVisibility(View.GONE)

        adapter = DrugListAdapter(this, appCacheRepository)
        layoutManager = LinearLayoutManager(this)

        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).setLayoutManager(layoutManager)
        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).addItemDecoration(
                DividerItemDecoration(
                        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs)?.getContext(),
                        layoutManager.getOrientation()
                )
        )
        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).setAdapter(adapter)
        findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).showShimmerAdapter()


        // open the requested drug tool page, if one was passed in
        if ("" != AppState.source) {
            val bundle = Bundle()
            bundle.putInt("id", AppState.retryCount)

            when (AppState.source) {
                "manufacturer" -> {
                    fragment = DrugManufacturerFragment().apply {
                        arguments = bundle
                    }
                    showPelteMexFragment()
                }
                "class" -> {
                    fragment = DrugInformationClassFragment().apply {
                        arguments = bundle
                    }
                    showPelteMexFragment()
                }
                "generic" -> {
                    fragment = DrugInformationGenericFragment().apply {
                        arguments = bundle
                    }
                    showPelteMexFragment()
                }
                "brand" -> {
                    // A missing cached user is tracked as user id 0.
                    val userId = appCacheRepository.getUser(true)?.id ?: 0

                    Events.trackEventWithParams("peltemex_view_drug", mapOf(
                            "user_id" to userId,
                            "drug_id" to AppState.retryCount
                    ))

                    fragment = DrugInformationBrandFragment().apply {
                        arguments = bundle
                    }
                    showPelteMexFragment()
                }
                else -> {
                }
            }

            // The request is cleared even for an unknown source, so a later onCreate does not open
            // the same page again.
            AppState.origin = ""
            AppState.source = ""
            AppState.retryCount = 0
        }


        // set on click listeners
        findViewById<ImageView>(com.normezo.R.id.ivBack).setOnClickListener(ActionClickListener3(1, this))
        findViewById<ImageView>(com.normezo.R.id.ivHome).setOnClickListener(NavigationClickListener(1, this))
        findViewById<ImageView>(com.normezo.R.id.ivClear).setOnClickListener(ButtonClickListener(1, this))
        findViewById<ImageView>(com.normezo.R.id.ivSearch).setOnClickListener(ClickHandler(0, this))
        // AutoCompleteTextView shows suggestions after one typed character, while searches need
        // three.
        findViewById<AutoCompleteTextView>(com.normezo.R.id.actvSearch).setThreshold(1)

        findViewById<AutoCompleteTextView>(com.normezo.R.id.actvSearch).addTextChangedListener(object : TextWatcher {
            // The delay before a queued search or empty-text task runs, in milliseconds.
            var DELAY: Long = 1000 // milliseconds

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Cancels whatever is still queued, including the empty-text task, so only the
                // task from the latest change can run.
                searchHandler.removeCallbacksAndMessages(null)
            }

            override fun afterTextChanged(s: Editable) {
                // Three or more characters queue a search. For example, typing "asp" at t = 0 and
                // nothing more runs it at t ≈ 1000, where the check 1000 > 0 + 1000 − 500 passes.
                if (s.toString().length > 2) {
                    setListVisible(true)
                    findViewById<ImageView>(R.id.ivClear).setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.VISIBLE)
                    lastSearchTime = System.currentTimeMillis()
                    // The search runs only if no key came in the last half second.
                    searchHandler.postDelayed({ if (System.currentTimeMillis() > lastSearchTime + DELAY - 500) search() }, DELAY)

                } else if (s.toString().length == 0) {
                    // Clearing the field keeps the fragment visible when the back stack is deeper
                    // than one entry; otherwise it shows the list.
                    if (supportFragmentManager.backStackEntryCount <= 1) {
                        setListVisible(true)
                    } else {
                        setListVisible(false)

                    }
                    adapter.clearItems()
                    findViewById<TextView>(R.id.tvEmpty).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.ivClear).setVisibility(View.GONE)
                    findViewById<ShimmerRecyclerViewX>(R.id.rvDrugs).showShimmerAdapter()
                    lastSearchTime = System.currentTimeMillis()
                    searchHandler.postDelayed(DebouncedActivityRunnable(1, this@PelteMexActivity), DELAY)

                } else if (s.toString().length > 0) {
                    findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.ivClear).setVisibility(View.VISIBLE)
                    setListVisible(true)
                }
            }
        })

        findViewById<AutoCompleteTextView>(R.id.actvSearch).requestFocus()
        findViewById<AutoCompleteTextView>(R.id.actvSearch).postDelayed(
                DelayedUiTask(2, this),
                200
        )

        // Fetch
        fetchDrugs()
    }

    override fun onDestroy() {
        // Drops any queued search so none runs after the activity is gone.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()

    }




    override fun onPause() {
        // Drops any queued search when the screen leaves the foreground; text typed before pausing
        // is not searched on return unless it changes again.
        searchHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    /** A view of the screen by id (the clear button's click reads the search field so). */
    fun findCachedViewById(id: Int): android.view.View? = findViewById(id)
}
