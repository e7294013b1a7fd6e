/*
 * Builds its Dagger component and injects itself first. It then starts the session coroutines,
 * builds the bottom navigation from the country's config, and wires it to a NavController created
 * in code. Menu item ids are TabScreen ordinals, which is how showUpdatesBadge finds the updates
 * item. The NavHostFragment is committed synchronously, so its controller exists before the graph
 * is set. Unread counts flow from notificationViewModel.unreadCount into the badge and are
 * reloaded on resume and on every "pushNotif" broadcast. A deep link in ExtrasDeeplink is opened
 * on creation and again for each new intent.
 */
package com.normezo.v5.screens.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BottomNavBinding
import app.di2.ActivityComponent
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.main.CountryConfigViewModel
import app.main.InstallationFlow
import app.main.LogoutFlow
import app.main.MainViewModel
import app.main.PtPageLoader
import app.main.UserDataRefresher
import app.model.enums.TabScreen
import app.newsfeed.CreatePostDialog
import app.newsfeed.actions.BottomNavListener
import app.newsfeed.actions.MainNavigationListener
import app.notification.NotificationViewModel
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import app.repository.CloudRepository
import app.repository.InstallationRepository
import app.repository.UserRepository
import app.usecase.UrlOpener
import bridge.EventSender
import com.google.android.material.badge.BadgeDrawable
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.newsfeed.post.PostSelectionActivity
import com.normezo.view.activity.ExitActivity
import di.DaggerActivityComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modules.ActivityModule
import referrer.InstallReferrer
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The app's main screen: a bottom navigation over a navigation host whose destinations are the
 * tabs (R.navigation.navigation_main). The menu items are the tabs of the country's navigation
 * config, each with its TabScreen ordinal as id; MainNavigationListener navigates on a selection
 * and BottomNavListener checks the item of each new destination. The updates tab carries the
 * unread-notification badge.
 */
class MainActivityV2 : DownloadActivityBase() {

    companion object {
        const val DEFAULT_TAB = 0

        /** The tabs shown when the country's navigation config names none. */
        val DEFAULT_TABS = listOf(TabScreen.HOME, TabScreen.JOBS, TabScreen.CONNECTIONS, TabScreen.UPDATES, TabScreen.MENU)

        /** The main screen that hosts [fragment] (the tabs reach their component through it). */
        @JvmStatic
        fun from(fragment: Fragment): MainActivityV2 = fragment.requireActivity() as MainActivityV2

        /**
         * Same cast as from. requireActivity throws when the fragment is not attached, and the
         * cast throws when the activity is not a MainActivityV2.
         */
        @JvmStatic
        fun getHostActivity(fragment: Fragment): MainActivityV2 = from(fragment)

        @JvmStatic
        fun hostPage(fragment: Fragment): MainActivityV2 = from(fragment)
    }

    /**
     * Object form of the same lookup, which also goes through from.
     */
    object HostActivityResolver {
        @JvmStatic
        fun resolve(fragment: Fragment): MainActivityV2 = from(fragment)
    }

    /**
     * These lateinit fields are filled by activityComponent.inject in onCreate, and reading any of
     * them earlier throws.
     */
    @Inject lateinit var appCache: AppCache
    @Inject lateinit var viewModel: CountryConfigViewModel
    @Inject lateinit var mainViewModel: MainViewModel
    @Inject lateinit var notificationViewModel: NotificationViewModel
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var installationRepository: InstallationRepository
    @Inject lateinit var cloudRepository: CloudRepository
    @Inject lateinit var urlOpener: UrlOpener
    @Inject lateinit var navigator: EventSender

    lateinit var binding: BottomNavBinding
    lateinit var navController: NavController
    /**
     * Built in onCreate for this activity; activityComponent() returns this same instance.
     */
    lateinit var activityComponent: ActivityComponent

    /** The tab keys of the country's navigation config, as the badge and the menu read them. */
    var navigationTabs: List<String> = emptyList()

    @JvmField
    var createPostDialog: CreatePostDialog? = null

    /** The Post tab's sheet: each card opens its composer (a job through the post selection screen's job row). */
    @JvmField
    var createPostListener: CreatePostDialog.CreatePostListener? = object : CreatePostDialog.CreatePostListener {
        override fun onCreateQuestion() = startActivity(Intent(this@MainActivityV2, NewDiscussionPostActivity::class.java))

        // When there is no current group, the extra is -1.
        override fun onCreatePost() = startActivity(Intent(this@MainActivityV2, NewPostActivity::class.java)
                .putExtra("ExtrasGroupId", appCache.getCurrentGroup()?.id ?: -1))

        override fun onCreateJob() = startActivity(Intent(this@MainActivityV2, PostSelectionActivity::class.java))
    }

    fun activityComponent(): ActivityComponent = activityComponent

    /** A push ("pushNotif", as PushMessagingService sends it) reloads the unread count behind the updates badge. */
    val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Fires on every matching broadcast while registered, which is from onCreate until
        // onDestroy.
        override fun onReceive(context: Context, intent: Intent) = notificationViewModel.loadNotification(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates activity_main_v2 and sets it as the content, which provides
        // bottomNavigation for the menu and the badge.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_v2)

        // The component needs this activity for its module and the application's component. inject
        // must follow build and must precede every use of the injected fields below.
        activityComponent = DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .appComponent(NormeZo.from(this).component)
                .build()
        activityComponent.inject(this)

        // Without a signed-in user the installation is unlinked and the session cleared; the tabs
        // are still set up, as they read only the cache and the config.
        if (appCache.getUser(true) == null) {
            // Runs on the main dispatcher in the activity's lifecycleScope, so it is cancelled if
            // the activity is destroyed before it finishes.
            lifecycleScope.launch(Dispatchers.Main) { LogoutFlow(this@MainActivityV2).logout() }
        } else {
            // Refresh, installation and page loading are separate coroutines, so none waits for
            // another to complete.
            lifecycleScope.launch(Dispatchers.Main) { UserDataRefresher(this@MainActivityV2).refresh() }
            // The referrer arrives through a callback; the flow reads it when it sends the record.
            val installReferrer = Ref.ObjectRef<String>().apply { element = "" }
            // The flow receives the reference rather than the string, so a referrer that arrives
            // later is still seen. Until the callback fires, the reference holds its initial
            // value.
            InstallReferrer.Reader(applicationContext).read { installReferrer.element = it }
            lifecycleScope.launch(Dispatchers.Main) { InstallationFlow(this@MainActivityV2, installReferrer).run() }
            lifecycleScope.launch(Dispatchers.Main) { PtPageLoader(this@MainActivityV2).load() }
        }

        // The raw keys are kept in navigationTabs; the menu uses only the keys that match a
        // TabScreen.
        navigationTabs = viewModel.getConfigTabs()
        // Unknown keys are dropped, and at most five survive, because BottomNavigationView accepts
        // no more items. An empty result falls back to DEFAULT_TABS. Example: seven known keys
        // keep the first five, and only unknown keys give the five defaults.
        val tabs = navigationTabs.mapNotNull { key -> TabScreen.values().firstOrNull { it.description == key } }
                .take(5)
                .ifEmpty { DEFAULT_TABS }

        val host = NavHostFragment()
        // commitNow runs the transaction immediately, so the host fragment exists and
        // host.navController can be read on the next line.
        supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.navigation_main)
        // The fallback guarantees tabs has an element, so first() cannot throw. A first tab of
        // HOME_LANDING starts on home_fragment_v2, and any other first tab starts on
        // home_fragment.
        graph.startDestination = if (tabs.first() == TabScreen.HOME_LANDING) R.id.home_fragment_v2 else R.id.home_fragment
        // The start destination is changed before the graph is assigned, because assigning the
        // graph makes the controller show that start.
        navController.graph = graph

        val menu = binding.bottomNavigation.menu
        // Each item's id is tab.ordinal and all items share order 0, so they keep the order of
        // tabs.
        tabs.forEach { tab -> menu.add(0, tab.ordinal, 0, tabTitle(tab)).setIcon(tabIcon(tab)) }
        // The listener also receives the ExtrasNavigation extra, or "" when the intent has none.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(
                MainNavigationListener(this, intent.getStringExtra("ExtrasNavigation") ?: ""))
        // This is the reverse direction: each destination change checks its menu item, which keeps
        // the menu and the controller in step.
        navController.addOnDestinationChangedListener(BottomNavListener(this))

        // A null count is treated as zero, which removes the badge.
        notificationViewModel.unreadCount.observe(this) { count -> showUpdatesBadge(count ?: 0) }
        registerReceiver(pushReceiver, IntentFilter("pushNotif"))
        // On a cold start the launching intent's deep link is opened here; later intents arrive
        // through onNewIntent.
        openDeeplink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registerReceiver in onCreate, so the receiver does not outlive the
        // destroyed activity.
        unregisterReceiver(pushReceiver)
    }

    /** Opens the link that RouterActivity routed here with (ExtrasDeeplink), as the app's other links open. */
    private fun openDeeplink(intent: Intent) {
        // Nothing happens when the intent has no ExtrasDeeplink. Otherwise the link is sent with
        // an empty Bundle.
        intent.getStringExtra("ExtrasDeeplink")?.let { navigator.send(it, navController, Bundle()) }
    }

    override fun onResume() {
        super.onResume()
        // The unread count behind the updates badge is reloaded each time the screen shows.
        if (appCache.getUser(true) != null) {
            // Skipped when no user is signed in.
            notificationViewModel.loadNotification(true)
        }
    }

    /**
     * Shows [count] on the updates tab, or removes its badge when there is nothing unread; nothing
     * is shown when the updates tab is not one of the tabs.
     */
    fun showUpdatesBadge(count: Int) {
        val updatesTab = TabScreen.UPDATES
        // Because menu ids are TabScreen ordinals, a missing item means the country config has no
        // updates tab.
        if (binding.bottomNavigation.menu.findItem(updatesTab.ordinal) == null) return
        if (count > 0) {
            // getOrCreateBadge returns the existing badge when there is one, so the styling below
            // is applied again on every update.
            val badge = binding.bottomNavigation.getOrCreateBadge(updatesTab.ordinal)
            badge.clearNumber()
            badge.horizontalOffset = 0
            badge.verticalOffset = 0
            badge.backgroundColor = ContextCompat.getColor(this, R.color.color_error)
            badge.badgeTextColor = ContextCompat.getColor(this, R.color.white)
            // Example: a count of 7 shows 7, while a count of 0 takes the removal branch instead.
            badge.number = Math.max(0, count)
            badge.badgeGravity = BadgeDrawable.TOP_END
        } else if (binding.bottomNavigation.getBadge(updatesTab.ordinal) != null) {
            binding.bottomNavigation.removeBadge(updatesTab.ordinal)
        }
    }

    /**
     * HOME and HOME_LANDING share a title, and every TabScreen not listed, such as MENU, gets the
     * menu title.
     */
    private fun tabTitle(tab: TabScreen): String = getString(when (tab) {
        TabScreen.HOME, TabScreen.HOME_LANDING -> R.string.home_bottom_nav_home
        TabScreen.GROUPS -> R.string.home_bottom_nav_groups
        TabScreen.JOBS -> R.string.home_bottom_nav_jobs
        TabScreen.CONNECTIONS -> R.string.home_connections
        TabScreen.UPDATES -> R.string.home_bottom_nav_updates
        TabScreen.NEWSFEED -> R.string.home_bottom_nav_newsfeed
        TabScreen.POST -> R.string.action_post
        TabScreen.ACCOUNT -> R.string.home_bottom_nav_account
        else -> R.string.home_bottom_nav_menu
    })

    /**
     * MENU, ACCOUNT and POST share the more icon; HOME, HOME_LANDING, NEWSFEED and any other tab
     * get the home icon.
     */
    private fun tabIcon(tab: TabScreen): Int = when (tab) {
        TabScreen.GROUPS -> R.drawable.tab_main_nav_group
        TabScreen.JOBS -> R.drawable.tab_main_nav_jobs
        TabScreen.CONNECTIONS -> R.drawable.tab_main_nav_connections
        TabScreen.UPDATES -> R.drawable.tab_main_nav_notifications
        TabScreen.MENU, TabScreen.ACCOUNT, TabScreen.POST -> R.drawable.tab_main_nav_more
        else -> R.drawable.tab_main_nav_home
    }

    /**
     * Back goes to the previous tab while the navigation host has one; otherwise it asks before
     * closing the app.
     */
    override fun onBackPressed() {
        // An enabled callback, such as the navigation host's while it has a back stack, handles
        // the press through the default path. The dialog appears only when no callback is enabled.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            // createDialog may return null, hence the null-safe show. ExitActivity.launch runs
            // from negativeMethod, and positiveMethod leaves the app open.
            DialogBuilder(this)
                    .createDialog(getString(R.string.app_name), getString(R.string.home_closedialog_text_body), getString(android.R.string.yes), getString(android.R.string.no), object : DualDialogListener {
                        override fun negativeMethod(dialog: DialogInterface) {
                            ExitActivity.launch(applicationContext)
                        }

                        override fun positiveMethod(dialog: DialogInterface) {
                        }
                    }, true)
                    ?.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then return this intent instead of the one the activity was
        // started with.
        setIntent(intent)
        // Each new intent may carry its own ExtrasDeeplink, which is opened on the existing
        // NavController.
        openDeeplink(intent)
    }
}
