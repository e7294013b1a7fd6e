/*
 * Shows the in-app inbox. onCreate looks up each required view in turn and throws for the first
 * one missing. It then picks the starting tab from the intent, sets up the back button, the tab
 * bar and a swipeable list, and passes the chosen tab to the view model. Tab actions and row
 * events go to handler objects created when the activity is constructed, and the view model's
 * state is observed for the activity's lifetime.
 */
package com.normezo.v5.screens.main.notification

import callbacks.ViewClickListener
import observers.FunctionObserver
import observers.StateChangeHandler
import inbox.InboxItemListener
import tabs.TabActionHandler as InboxTabHandlerFactory
import adapter.ItemsAdapter
import inbox.InboxViewModel
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.normezo.R
import com.normezo.core.ui.appinbox.InboxTab
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import viewbindings.InboxBinding
import inbox.InboxTabOption as InboxOption
import java.util.ArrayList
import inbox.SwipeTouchHelper
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class CtAppInboxActivity : AppCompatActivity() {

    /**
     * Created lazily by viewModels() and kept across configuration changes.
     */
    private val viewModel: InboxViewModel by viewModels()

    private lateinit var binding: InboxBinding

    private lateinit var adapter: ItemsAdapter

    /**
     * Created before onCreate and set as the row delegate's listener, so row events from the list
     * reach it.
     */
    private val tabOptionsListener = InboxItemListener(this)

    /**
     * Tab bar handler, assigned to InboxTab.onTabAction once the views are bound.
     */
    private val tabActionHandler = InboxTabHandlerFactory(this, 4)

    /** The screen's view model, for its tab bar, rows and swipe helper. */
    fun inboxViewModel(): InboxViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_ct_app_inbox, null, false)
        // Each missingId step names the view about to be looked up, so the throw at the end
        // reports the first one absent.
        var missingId = R.id.app_bar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            missingId = R.id.back
            val back: ImageView? = ViewBindings.findChildViewById(view, R.id.back)
            if (back != null) {
                missingId = R.id.collapsing_toolbar
                if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing_toolbar) != null) {
                    missingId = R.id.inbox_tab
                    val tab: InboxTab? = ViewBindings.findChildViewById(view, R.id.inbox_tab)
                    if (tab != null) {
                        // A root that is not a CoordinatorLayout fails here with
                        // ClassCastException, not with the missing-view error.
                        val root = view as CoordinatorLayout
                        missingId = R.id.rv_inbox
                        val list: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_inbox)
                        if (list != null) {
                            missingId = R.id.tv_title
                            val title: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title)
                            if (title != null) {
                                binding = InboxBinding(root, back, tab, list, title, 23)
                                setContentView(root)

                                // Key of the tab to open. If it is null or unknown, the first
                                // option is used; for example, "x" with no option keyed "x"
                                // selects options[0].
                                val selectTab: String? = intent.getStringExtra("TAB_SELECTION")

                                // options[0] is read before the search, so the tab bar needs at
                                // least one option even when a matching key is given.
                                val defaultTab: InboxOption = (binding.tabOptions as InboxTab).options[0]
                                val selectedTab: InboxOption =
                                    (binding.tabOptions as InboxTab).options.find { it.key == selectTab } ?: defaultTab
                                // Set listeners on the back button and the tabs
                                (binding.back as ImageView).setOnClickListener(ViewClickListener(this, 24))
                                (binding.tabOptions as InboxTab).onTabAction = tabActionHandler

                                // A separate handler instance from tabActionHandler; its listener
                                // is set before the adapter is created, so rows are never bound
                                // without it.
                                val tabOptionsAdapterDelegate = InboxTabHandlerFactory(5)
                                tabOptionsAdapterDelegate.listener = tabOptionsListener
                                // Starts with an empty mutable list.
                                adapter = ItemsAdapter(ArrayList(), tabOptionsAdapterDelegate)

                                (binding.list as RecyclerView).apply {
                                    setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                                    setAdapter(this@CtAppInboxActivity.adapter)
                                    // Swipe handling is attached to the same list after its
                                    // adapter is set.
                                    SwipeTouchHelper().attachToRecyclerView(this)
                                }

                                val inboxViewModel = viewModel
                                inboxViewModel.analytics.tracker.logScreen("screen_app_inbox")
                                // The starting tab is sent on every onCreate, so after a rotation
                                // the intent's tab is selected again.
                                inboxViewModel.selectTab(selectedTab)
                                // This activity is the lifecycle owner, so updates stop when it is
                                // destroyed.
                                viewModel.state.observe(this, FunctionObserver(6, StateChangeHandler(this, 11)))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the success path returns from inside the
        // checks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
