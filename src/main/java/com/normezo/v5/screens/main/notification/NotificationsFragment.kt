/*
 * Shows the user's notifications in a list with pull-to-refresh, paging, "read all", per-row
 * removal and reloads triggered by push broadcasts. onAttach must run first: it builds the
 * dependency component and fills the view model, navigator, remote config, cache and adapter that
 * the later callbacks read. onCreateView registers the push receiver and inflates the layout.
 * onViewCreated wires the toolbar, list, refresh handler and remove dialog, starts the first load
 * and observes the view model's LiveData, turning each page of data into NotificationItem rows. A
 * "read all" stores the newest id in pendingId, and each later first page is then marked read too;
 * removal goes from a row's avatar to the dialog and then to RemoveNotificationCallback.
 */
package com.normezo.v5.screens.main.notification

import app.education.EducationPresenter
import app.analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.AppCache
import com.normezo.view.activity.BaseActivity
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.interfaces.NormeZoNavigatorImpl
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.register.SelectionDialog
import app.main.CountryConfigViewModel
import app.databinding.FragmentNotificationsBinding
import app.di2.FragmentDependencies
import app.model.enums.NotificationAction
import app.model.enums.TabScreen
import dagger.internal.Preconditions
import app.di3.FragmentHolder
import bridge.EventSender
import app.notification.NotificationListener
import app.notification.NotificationRefreshListener
import app.notification.NotificationScrollListener
import app.notification.NotificationViewModel
import java.util.LinkedHashMap
import kotlinx.coroutines.Job

class NotificationsFragment : Fragment() {
    /**
     * Caches views that pushReceiver looks up by id; it is cleared in onDestroyView so no view
     * from a destroyed layout is kept.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    lateinit var binding: FragmentNotificationsBinding
    lateinit var notificationViewModel: NotificationViewModel
    private lateinit var appCacheRepository: AppCache
    lateinit var layoutManager: LinearLayoutManager
    private var removeDialog: SelectionDialog<NotificationAction>? = null
    /**
     * Exposed as a plain field for Java callers; every load result, error and refresh in this
     * class sets it back to false.
     */
    @JvmField
    var loading = false
    private var receiverRegistered = false
    lateinit var navigator: EventSender
    /**
     * Null until "Read all" is used; then it holds the id of the newest row shown at that moment
     * as a string, and reloadPending sends it to the server.
     */
    var pendingId: String? = null
    lateinit var remoteConfigViewModel: CountryConfigViewModel
    lateinit var notificationAdapter: EducationPresenter
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Analytics.trackScreen("screen_notifications")
        }
    }

    /**
     * The lateinit fields set here are read from onCreateView onward; using any of them before
     * attach would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val nm = FragmentHolder(this)
        val builder: FragmentDependencies.Builder = FragmentDependencies.Builder()
        builder.networkModule = nm
        builder.parent = NormeZo.NormeZoAccessor.fromFragment(this).component
        val component: FragmentDependencies = builder.build()

        val appCache = component.parent.getLogger()
        // Throws if the component supplied null, so appCacheRepository is never set to null.
        Preconditions.checkNotNullFromComponent(appCache)
        this.appCacheRepository = appCache
        component.createRepositoryPolicy()
        // The adapter is created per attach rather than per view, so it and its rows outlive a
        // rebuilt view.
        this.notificationAdapter = EducationPresenter()
        this.notificationViewModel = component.createViewModel()
        this.navigator = component.createNavigator()
        this.remoteConfigViewModel = component.createStateModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered once here and unregistered only in onDestroy, so a rebuilt view does not
        // register again. The flag stops an unregister call when registration never happened.
        if (!receiverRegistered) {
            requireActivity().registerReceiver(pushReceiver, IntentFilter("pushNotif"))
            receiverRegistered = true
        }
        val user = appCacheRepository.getUser(true)
        val moderator = "moderator" == user?.role
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            requireActivity().unregisterReceiver(pushReceiver)
            receiverRegistered = false
        }
        // Dismissing here keeps the dialog from staying on screen after the fragment is destroyed.
        if (removeDialog != null) {
            removeDialog!!.dismiss()
        }
        removeDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        // Layout params for the empty-state text; the gravity chosen below depends on the
        // remote-config tab list.
        val params = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.setTitle(getString(R.string.home_bottom_nav_updates))

        // If the config tabs include the updates tab, the text has no gravity and the action bar
        // title is hidden; otherwise the text is centred and the title is shown.
        if (remoteConfigViewModel.getConfigTabs()
                .contains(TabScreen.UPDATES.description)
        ) {
            params.gravity = Gravity.NO_GRAVITY
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            params.gravity = Gravity.CENTER
            activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        }
        binding.emptyText.layoutParams = params
        binding.list.hideShimmerAdapter()
        layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        binding.list.adapter = notificationAdapter
        // The cast assumes the host activity is a BaseActivity; any other host throws a
        // ClassCastException here.
        binding.refreshLayout.setOnRefreshListener(
            NotificationRefreshListener(
                activity as BaseActivity,
                this
            )
        )
        // One dialog is built per view, with a single remove option; onItemUpdated swaps in a
        // callback for the tapped row each time it is shown.
        removeDialog =
            SelectionDialog<NotificationAction>(
                requireContext(),
                getString(R.string.all_settings),
                listOf(
                    SelectionDialog.SelectionOption<NotificationAction>(
                        getString(R.string.updates_remove_notification),
                        NotificationAction.REMOVE_NOTIFICATION,
                        ""
                    )
                ),
                null,
                false
            )

        // "Read all" (the binding's titleText is tv_notif_read_all): every row read, here and on the
        // server, up to the newest one shown (pendingId, as CallbackDispatcher kind 9 sets it).
        binding.titleText.setOnClickListener {
            // For example, with rows whose ids are 42, 41 and 40 at the top, pendingId becomes
            // "42". With no data loaded it stays null and reloadPending does nothing.
            binding.list.smoothScrollToPosition(0)
            pendingId = notificationViewModel.notifications.value?.firstOrNull()?.id?.toString()
            reloadPending()
        }
        // Fetch Data
        refreshList()

        // Observe data
        notificationViewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            // add notifications to the adapter
            loading = false
            // Every emission stops the pull-to-refresh spinner and the shimmer, whether or not it
            // carries data.
            binding.refreshLayout.isRefreshing = false
            binding.list.hideShimmerAdapter()
            if (!notifications.isNullOrEmpty()) {
                // Rows are appended; refreshList empties the adapter before it asks for the first
                // page, so a reload does not duplicate rows.
                notificationAdapter.addItems(notifications.map { NotificationItem(it, notificationListener) })
                binding.list.visibility = View.VISIBLE
                // After a "Read all", the new rows are marked read too (pendingId stays set).
                reloadPending()
            } else if (notificationAdapter.itemCount == 0) {
                binding.list.visibility = View.GONE
            }
        }

        notificationViewModel.moreNotifications.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // Appending is posted to the list's queue, so these rows are added after the work
                // already queued there rather than at once.
                binding.list.post { notificationAdapter.addItems(it.map { data -> NotificationItem(data, notificationListener) }) }
            }
        }

        notificationViewModel.unreadCount.observe(viewLifecycleOwner) {
        }

        // An error only resets the loading state and indicators; rows already shown are kept.
        notificationViewModel.error.observe(viewLifecycleOwner) {
            loading = false
            binding.list.hideShimmerAdapter()
            binding.refreshLayout.isRefreshing = false
        }

        // Progress
        notificationViewModel.loading.observe(viewLifecycleOwner) { progress ->
            if (true == progress) {
                binding.list.showShimmerAdapter()
            } else {
                binding.list.hideShimmerAdapter()
            }
        }

        val navObject: EventSender = navigator
        // Only the NormeZoNavigatorImpl implementation is tied to the view lifecycle and given the
        // config flags; any other EventSender is used as it is.
        if (navObject is NormeZoNavigatorImpl) {
            // tie the navigator to the view lifecycle
            viewLifecycleOwner.lifecycle.addObserver(navObject)

            // cache values from remote config
            val navImpl: NormeZoNavigatorImpl = navObject
            navImpl.homeV2Enabled = (remoteConfigViewModel.isHomeLandingEnabled())
            navImpl.newsFeedV2Enabled = (remoteConfigViewModel.isHomeLandingEnabled())
            navImpl.qnaV2Enabled = (remoteConfigViewModel.isHomeLandingEnabled())
        }
    }

    /**
     * Shared by every NotificationItem this fragment creates; it reads removeDialog and the other
     * fields only when a callback fires, not when it is built.
     */
    val notificationListener: NotificationListener =
        object : NotificationListener {
            override fun onNotificationDeleted(position: Int) {
                // updateNotification returns a Job; the unread badge is reloaded once it finishes.
                followBadge(notificationViewModel.updateNotification(position))
            }

            override fun onItemUpdated(position: Int, data: NotificationItem) {
                val callback: SelectionDialog.OnSelectListener<NotificationAction> =
                    RemoveNotificationCallback(
                        this@NotificationsFragment,
                        position,
                        data
                    )
                // A tap while the dialog is already open is ignored. Otherwise the dialog's
                // listener is replaced, so it acts on the row tapped last.
                if (null != removeDialog && !removeDialog!!.isShowing) {
                    removeDialog?.let {
                        it.listener = (callback)
                        it.show()
                    }
                }
            }

            override fun onNotificationClicked(deeplink: String, data: NotificationResponseV2.Data) {
                navigator.send(
                    deeplink,
                    this@NotificationsFragment.findNavController(),
                    Bundle().apply { putInt("ExtrasGroupId", data.target?.group?.id ?: 0) }
                )
            }
        }

    /**
     * Called from the "Read all" tap and after every non-empty first page, so rows loaded after a
     * "read all" are marked read as well.
     */
    fun reloadPending() {
        // Only a pending "Read all" (pendingId) marks every row read, in the adapter and on the server.
        val id = pendingId
        if (null != id) {
            notificationAdapter.dispatchPayload(NotificationItem.NotificationEvent.MarkReadEvent)
            followBadge(notificationViewModel.readAllNotification(id))
        }
    }

    /** Once [call] has marked notifications read on the server, the main screen asks again for its unread badge. */
    private fun followBadge(call: Job) = call.invokeOnCompletion { (activity as? MainActivityV2)?.notificationViewModel?.loadNotification(true) }

    /** Loads the notifications again (the main screen's "read all"). */
    fun refresh() = refreshList()

    /**
     * Empties the adapter and asks for the first page; the rows arrive later through the
     * notifications observer in onViewCreated.
     */
    fun refreshList() {
        loading = false
        binding.list.hideShimmerAdapter()
        binding.list.addOnScrollListener(NotificationScrollListener(this))
        notificationAdapter.reset()
        notificationViewModel.loadNotification(true)
    }

    val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // Only broadcasts whose "pn" extra equals "pn" reload the list; any other broadcast on
            // this action is ignored.
            if (null != extras && "pn" == extras.getString("pn")) {
                // The empty-state layout is looked up in the current view at most once per view
                // and then taken from viewCache; without a view it stays null and the hide step is
                // skipped.
                var emptyView: View? = viewCache[R.id.llEmpty]
                if (emptyView == null) {
                    emptyView = this@NotificationsFragment.view?.findViewById(R.id.llEmpty)
                    if (emptyView != null) {
                        viewCache[R.id.llEmpty] = emptyView
                    }
                }
                (emptyView as LinearLayout?)?.visibility = View.GONE
                refreshList()
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_ID: Int = 0
    }
}
