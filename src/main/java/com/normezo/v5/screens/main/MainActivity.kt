/*
 * Hosts the app's main screen: a five-page ViewPager tied to a TabLayout, a toolbar whose look
 * depends on the current group, and the routing of actions that other screens leave behind.
 * onCreate takes its dependencies from a component and builds the tabs from remote config. It also
 * handles any pending action held in ContextHolder, may show a birthday dialog and, for the "ID"
 * locale, may start a group load, then observes MainViewModel LiveData. onResume reads
 * ContextHolder.lastToken and origin to select a tab or open another screen, then handles the
 * "ExtrasNavigation" extra, which onNewIntent also handles. Several ContextHolder fields act as
 * shared state that this class both reads and resets.
 */
package com.normezo.v5.screens.main

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.post.ui.DownloadActivityBase
import app.ui.callback.ResponseHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.leanplum.actions.LeanplumActions
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.settings.password.ChangePasswordActivity
import com.normezo.view.activity.ExitActivity
import com.normezo.view.widget.BadgeView
import app.misc.AppState as ContextHolder
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import app.misc.ShareHelper
import app.di2.AppComponent as DaggerAppComponent
import counts.TabCountObserver
import app.dialogs.DualDialogListener
import app.dialogs.DialogBuilder
import app.model.enums.ConnectionFilter
import app.model.enums.HomeScreenType
import common.AppModule as AvatarClickListener
import app.callbacks.ScreenEventHandler
import app.peltemex.GenericDrugClickListener
import app.feed.postmenu.GroupsViewModel
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.BirthdayDialogFragment
import app.main.InstallationFlow
import app.main.LogoutFlow
import app.main.MainTabFragmentFactory
import app.main.MainTabSelectedListener
import app.main.MainViewModel
import app.main.PtPageLoader
import app.main.UserDataRefresher
import app.di3.ActivityHolder
import app.screens.callbacks.MultiCallback
import app.groups3.NavigationClickListener
import org.joda.time.DateTime
import app.newsfeed4.FragmentPagerTabAdapter
import referrer.InstallReferrer
import remoteconfig.RemoteConfigReader
import app.report.OptionDialogs
import app.repository.AppCache
import app.repository.CloudRepository
import app.repository.InstallationRepository
import app.repository.UserRepository
import app.ui.callbacks2.CallbackRouter
import app.login.ClickDispatcher
import ui.callbacks.DispatchListener
import app.ui.util.ToastUtils
import app.media2.NumberFormatter
import updates.UpdatesViewModel
import app.usecase.UrlOpener
import app.util.AppHelper
import java.util.Locale

class MainActivity : DownloadActivityBase() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
        const val MAIN_FLAG = 0
        /**
         * Lives in the companion, so it is shared by every instance for the life of the process;
         * an activity that is recreated does not prefix the keys a second time.
         */
        private var keysPrefixed = false
    }

    lateinit var appCache: AppCache
    lateinit var cloudRepository: CloudRepository
    lateinit var installationRepository: InstallationRepository
    lateinit var userRepository: UserRepository
    lateinit var updatesViewModel: UpdatesViewModel
    lateinit var urlOpener: UrlOpener
    lateinit var remoteConfig: RemoteConfigReader
    lateinit var groupsViewModel: GroupsViewModel
    lateinit var mainActivityViewModel: MainViewModel
    lateinit var viewPagerAdapter: FragmentPagerTabAdapter

    @JvmField
    var homeScreenType = HomeScreenType.NewsFeed
    /**
     * Backing field for connectionFilter and networkType below; both properties read and write
     * this value.
     */
    @JvmField var connectionType = ConnectionFilter.POPULAR

    /**
     * Icons by tab position 0 to 4; setupTab is given these, except at position 1, where the group
     * icon replaces the jobs icon when the remote tab list contains "groups".
     */
    val tabIcons = intArrayOf(
            R.drawable.tab_main_nav_home,
            R.drawable.tab_main_nav_jobs,
            R.drawable.tab_main_nav_connections,
            R.drawable.tab_main_nav_notifications,
            R.drawable.tab_main_nav_more
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built with this activity and the application's component, and it
        // supplies every lateinit field below.
        val component = DaggerAppComponent.builder()
                .appModule(ActivityHolder(this))
                .componentModule(NormeZo.get(this).appComponent())
                .build()
        this.appCache = component.appCache
        cloudRepository = component.provideFgDataSource()
        installationRepository = component.provideSessionStore()
        userRepository = component.provideAuthManager()
        this.updatesViewModel = component.sharedViewModel()

        urlOpener = component.provideMediaHelper()

        this.remoteConfig = component.remoteConfigReader
        groupsViewModel = component.createStoreViewModel()
        mainActivityViewModel = component.createOwnerViewModel()
        // The fields are assigned before super.onCreate, which is where the framework recreates
        // saved fragments, so any such fragment that reads them finds them set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Prefix the keys with the acronym of the current group
        if (!keysPrefixed) {
            keysPrefixed = true
            // Each of the four keys gets the stored group acronym, lowercased with Locale.US, in
            // front: an acronym "XYZ" and a key "key" give "xyzkey". The keysPrefixed guard keeps
            // a second activity from adding the prefix again.
            AvatarClickListener.primary = PreferencesManager.getString("group_acronym", "").lowercase(Locale.US) + AvatarClickListener.primary
            AvatarClickListener.secondary = PreferencesManager.getString("group_acronym", "").lowercase(Locale.US) + AvatarClickListener.secondary
            AvatarClickListener.tertiary = PreferencesManager.getString("group_acronym", "").lowercase(Locale.US) + AvatarClickListener.tertiary
            AvatarClickListener.suffix = PreferencesManager.getString("group_acronym", "").lowercase(Locale.US) + AvatarClickListener.suffix
        }

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        viewPagerAdapter = FragmentPagerTabAdapter(supportFragmentManager)
        updatesViewModel.tabCounts.observe(this, TabCountObserver(4, this))

        // For a user with id 42 this gives "<external files dir>/users/42/cpd/".
        ContextHolder.audioUrl = getExternalFilesDir(null).toString() + "/users/" + appCache.getUser(true)?.id + "/" + "cpd/"
        appCache.getUser(true).also { currentUser ->
            if (currentUser == null) {
                // With no cached user, only the logout flow is started; tabs, badges and the
                // header are not set up in this case.
                lifecycleScope.launch(Dispatchers.Main) { LogoutFlow.create(this@MainActivity) }
            } else {
                lifecycleScope.launch(Dispatchers.Main) { UserDataRefresher.create(this@MainActivity) }
                // isLoaded marks an action left pending in ContextHolder; region picks how it is
                // handled and sortOrder is passed on as the id.
                if (ContextHolder.isLoaded) {
                    when (ContextHolder.region) {
                        "connection" -> {
                            // Request code 434 is matched in onActivityResult, where result 404
                            // shows the blocked-user toast.
                            this.startActivityForResult(Intent(this, ViewProfileActivity::class.java).putExtra("ExtrasID", ContextHolder.sortOrder), 434)
                        }

                        "chat_message" -> {
                            AlertDialog.Builder(this)
                                    .setMessage(getString(R.string.text_feature_unavailable))
                                    .setPositiveButton(getString(R.string.btn_ok), null)
                                    .show()
                        }

                        "vote" -> {
                            CoroutineLauncher.openPostActivity(this, ContextHolder.sortOrder)
                        }

                        "share" -> {
                            CoroutineLauncher.openPostActivity(this, ContextHolder.sortOrder)
                        }

                        "comment" -> {
                            CoroutineLauncher.openPostActivity(this, ContextHolder.sortOrder)
                        }
                    }
                    // The pending action is cleared once it has been handled, so a later onCreate
                    // does not repeat it; a region that matches no branch is dropped too.
                    ContextHolder.isLoaded = false
                    ContextHolder.region = ""
                    ContextHolder.sortOrder = 0
                }
                var installReferrer = ""
                InstallReferrer.Reader(applicationContext).read { installReferrer = it }
                // installReferrer is captured by the lambda and read only when the coroutine body
                // runs, which with Dispatchers.Main is after the current main-thread work and not
                // at launch time.
                lifecycleScope.launch(Dispatchers.Main) { InstallationFlow.create(this@MainActivity, installReferrer) }
                val navigationTabsConfig = remoteConfig.getNavigationTabsConfig(appCache.getLocale())
                // setupWithViewPager must come before setupTab and setupBadge, since those look
                // tabs up with getTabAt.
                tlMain?.setupWithViewPager(vpMain)
                tlMain?.addOnTabSelectedListener(MainTabSelectedListener(this, navigationTabsConfig.tabs))

                val pagerTabs = remoteConfig.getNavigationTabsConfig(appCache.getLocale()).tabs
                val navigationExtra = intent.getStringExtra("ExtrasNavigation") ?: ""
                // The factory is given the navigation extra from the starting intent;
                // handleNavigationIntent removes that extra later, in onResume.
                viewPagerAdapter.provider = MainTabFragmentFactory(navigationExtra, pagerTabs)

                // With five tabs, a limit of 5 keeps every page alive once it is created. The
                // getCachedFragment lookups elsewhere still use as? and ?., so a page that is
                // missing or of another type leads to no action.
                vpMain?.offscreenPageLimit = 5 // Number of pages to keep loaded
                vpMain?.adapter = viewPagerAdapter
                btn_search.setOnClickListener(ClickDispatcher(1, this))
                val tabs = remoteConfig.getNavigationTabsConfig(appCache.getLocale()).tabs
                var i = 0
                // Builds the title for each of the five tabs. Position 1 is "groups" or "jobs"
                // depending on the remote tab list, and the title and icon choice there must match
                // the id choice in setupTab.
                while (i < 5) {
                    val title = when (i) {
                        0 -> {
                            getString(R.string.home_bottom_nav_home)
                        }

                        1 -> {
                            if (tabs.contains("groups")) {
                                getString(R.string.home_bottom_nav_groups)
                            } else {
                                getString(R.string.home_bottom_nav_jobs)
                            }
                        }

                        2 -> {
                            getString(R.string.home_connections)
                        }

                        3 -> {
                            getString(R.string.home_bottom_nav_updates)
                        }

                        4 -> {
                            getString(R.string.home_bottom_nav_menu)
                        }

                        else -> {
                            ""
                        }
                    }
                    if (tabs.contains("groups") && i == 1)
                        setupTab(i, R.drawable.tab_main_nav_group, title)
                    else
                        setupTab(i, tabIcons[i], title)
                    ++i
                }
                // Badges are added only to positions 3 and 4, and they start hidden with the text
                // "0".
                setupBadge(3)
                setupBadge(4)
                setupGroupHeader()
                // Show the birthday dialog once per user on the user's birthday
                try {
                    // Stored as comma-joined user ids, such as "12,57". The dialog shows once per
                    // user id when day and month match today, whatever the year, and the id is
                    // then added to the list. Any parse error skips the dialog and is only
                    // printed.
                    val birthdays = PreferencesManager.getString("birthday", null)
                            ?.split(",")
                            ?.let { if (it.isEmpty()) mutableListOf() else it.map(String::toInt) }
                            ?.toMutableList()
                            ?: mutableListOf()
                    val birthday = DateTime.parse(currentUser.birthdate)
                    val dayOfMonth = birthday.dayOfMonth()
                    val month = birthday.monthOfYear()
                    val today = DateTime()

                    if (!birthdays.contains(currentUser.id)
                            && dayOfMonth == today.dayOfMonth()
                            && month == today.monthOfYear()) {
                        BirthdayDialogFragment().show(supportFragmentManager, "")
                        birthdays.add(currentUser.id)
                        PreferencesManager.putString(
                                "birthday",
                                birthdays.joinToString(",")
                        )
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        val locale = this.appCache.getLocale()
        // The popup check runs only when the uppercased locale equals "ID", and it runs whether or
        // not a user is cached.
        locale.uppercase(Locale.ROOT).also { countryCode ->
            if (countryCode == "ID") {
                val groupPopUpConfig = this.remoteConfig.getNewsFeedPopUpConfig(locale)
                if (groupPopUpConfig.hasJoinGroupPopUp) {
                    // The start time comes from AppHelper.parseDateTime. A non-zero
                    // displayInterval adds that many days to it: with an interval of 3, groups can
                    // load only once 3 days have passed.
                    val timeOfEpochTime = AppHelper.parseDateTime(appCache.getLanguageCode())
                            .let { dateTime ->
                                val interval = groupPopUpConfig.displayInterval
                                if (interval != 0) {
                                    dateTime.withMillis(dateTime.chronology.days().add(dateTime.millis, interval))
                                } else {
                                    dateTime
                                }
                            }
                    val favoriteJobIds = appCache.getFavoriteJobIds()
                    if (favoriteJobIds.isNotEmpty()) {
                        // When there are favorite job ids, the cache is cleared and the condition
                        // below fails, so no group load starts in that run.
                        this.appCache.clearCache()
                    }
                    val currentTime = DateTime()
                    val cachedGroups = this.appCache.getJobsList()
                    // Groups load only if the time has passed, there are no favorites, and no
                    // cached entry belongs to the current user with hasJoinedGroup set.
                    if (currentTime.millis > timeOfEpochTime.millis
                            && favoriteJobIds.isEmpty()
                            && cachedGroups.firstOrNull { group ->
                                group.userId == appCache.getUser(true)?.id && group.hasJoinedGroup
                            } == null) {
                        // The observer is registered before loadGroups starts the request.
                        this.groupsViewModel.groups.observe(this, CallbackRouter(5, this))
                        this.groupsViewModel.loadGroups(true)
                    }
                }
            }
        }

        mainActivityViewModel.networkTab.observe(this, MultiCallback(2, this))
        mainActivityViewModel.tab.observe(this, DispatchListener(3, this))
        mainActivityViewModel.feedType.observe(this, ScreenEventHandler(2, this))
        // The home sub-tab strip follows the view model (shown for the feeds and tabs that have sub tabs).
        mainActivityViewModel.subTabsVisible.observe(this) { visible -> tlHome.visibility = if (visible == true) View.VISIBLE else View.GONE }

        tv_notif_read_all.setOnClickListener(NavigationClickListener(2, this))
    }

    /**
     * Sets the toolbar for a numbered state. State 1 shows the app name and logo at 0dp elevation,
     * and state 3 shows the group acronym with its logo and info icon. States 2 and 4 to 7 show
     * the title in tv_app_name_other at 8dp. Any other number changes nothing.
     */
    fun setToolbarState(state: Int, title: String?) {
        when (state) {
            1 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(0).toFloat())
                tv_app_name_other.visibility = View.GONE
                tv_app_name.setVisibility(View.VISIBLE)
                iv_app_logo.setVisibility(View.VISIBLE)
                image_info.setVisibility(View.GONE)
                tv_notif_read_all.visibility = View.GONE
            }

            2 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(8).toFloat())
                tv_app_name_other.text = title
                tv_app_name_other.setVisibility(View.VISIBLE)
                tv_app_name.visibility = View.GONE
                iv_app_logo.setVisibility(View.GONE)
                image_info.setVisibility(View.GONE)
                tv_notif_read_all.visibility = View.GONE
            }

            // State 3 does not set elevation, so the toolbar keeps whatever the previous state
            // set. A group with no photo URL passes an empty string to the logo loader.
            3 -> {
                tv_app_name.text = title
                tv_app_name.setTextColor(ContextCompat.getColor(this, R.color.top_nav_grey))
                appCache.getGroup()
                        .let { it?.displayPhoto?.url }
                        .orEmpty()
                        .let { ImageLoader.loadLogoImage(this, it, iv_app_logo) }
                tv_app_name_other.visibility = View.GONE
                tv_app_name.visibility = View.VISIBLE
                iv_app_logo.setVisibility(View.VISIBLE)
                image_info.setVisibility(View.VISIBLE)
                tv_notif_read_all.visibility = View.GONE
            }

            4 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(8).toFloat())
                tv_app_name_other.text = title
                tv_app_name_other.setVisibility(View.VISIBLE)
                tv_app_name.visibility = View.GONE
                iv_app_logo.setVisibility(View.GONE)
                image_info.setVisibility(View.GONE)
                tv_notif_read_all.visibility = View.GONE
            }

            5 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(8).toFloat())
                tv_app_name_other.text = title
                tv_app_name_other.setVisibility(View.VISIBLE)
                tv_app_name.visibility = View.GONE
                iv_app_logo.setVisibility(View.GONE)
                image_info.setVisibility(View.GONE)
                tv_notif_read_all.visibility = View.GONE
            }

            6 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(8).toFloat())
                tv_app_name_other.text = title
                tv_app_name_other.setVisibility(View.VISIBLE)
                tv_notif_read_all.visibility = View.GONE
                tv_app_name.visibility = View.GONE
                iv_app_logo.setVisibility(View.GONE)
                image_info.setVisibility(View.GONE)
            }

            7 -> {
                toolbar.setElevation(NumberFormatter.dpToPx(8).toFloat())
                tv_app_name_other.text = title
                tv_app_name_other.setVisibility(View.VISIBLE)
                tv_app_name.visibility = View.GONE
                iv_app_logo.setVisibility(View.GONE)
                image_info.setVisibility(View.GONE)
                tv_notif_read_all.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses the toolbar state from the cached group: state 1 with the app name when there is
     * none, otherwise state 3 with the acronym ("" when it is null) and a click handler on the
     * info icon.
     */
    fun setupGroupHeader() {

            val group = appCache.getGroup()
            if (group == null) {
                val title = getString(R.string.app_name1)
                this.setToolbarState(1, title)
            } else {
                val acronym = group.acronym
                this.setToolbarState(3, acronym ?: "")
                image_info.setOnClickListener(GenericDrugClickListener(1, this, group))
            }
        }

    /**
     * Needs tlMain to be set up with the pager first; if getTabAt returns null, every step below
     * does nothing.
     */
    fun setupTab(index: Int, image: Int, tabTitle: String?) {

        val tabs = remoteConfig.getNavigationTabsConfig(appCache.getLocale()).tabs
        val tab = tlMain?.getTabAt(index)
        tab?.setCustomView(R.layout.tab_home)

        val ivIcon = tab?.customView?.findViewById<ImageView>(R.id.ivIcon)
        val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        ivIcon?.setImageResource(image)
        tvTitle?.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_main_bottom_nav_text_selector))
        tvTitle?.setText(tabTitle)

        // Gives each title view a fixed id by position. The id at position 1 follows the same
        // "groups" test used for its title and icon in onCreate.
        when (index) {
            0 -> {
                if (tvTitle != null) {
                    tvTitle.id = R.id.tabHome
                }
            }
            1 -> {
                if (tvTitle != null) {
                    tvTitle.id = if (tabs.contains("groups")) R.id.tabGroups else R.id.tabJobs
                }
            }
            2 -> {
                if (tvTitle != null) {
                    tvTitle.id = R.id.tabConnections
                }
            }
            3 -> {
                if (tvTitle != null) {
                    tvTitle.id = R.id.tabNotifications
                }
            }
            4 -> {
                if (tvTitle != null) {
                    tvTitle.id = R.id.tabMore
                }
            }
        }
    }

    /**
     * Adds a hidden badge with the text "0" to the custom view of the tab. It depends on setupTab
     * having set that custom view first.
     */
    fun setupBadge(index: Int) {
        val tabView = tlMain?.getTabAt(index)?.customView
        if (tabView != null) {
            val badge = BadgeView(this, tabView)
            badge.setText("0")
            badge.badgeMarginH = 36
            badge.badgeMarginV = 24
            badge.setTextSize(9f)
            badge.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            badge.setVisibility(View.GONE)
            badge.shown = false
        } else {
            BadgeView(this, View(this))
        }
    }


    override fun onPause() {
        super.onPause()
        // Clearing the token on pause means onResume acts only on a token that was set while this
        // activity was in the background.
        ContextHolder.lastToken = ""
    }

    override fun onResume() {
        super.onResume()

        // A token's index in this list gives the tab position; "jobs" and "groups" share position
        // 1, so indices after them are shifted down by one.
        val tList = listOf("home", "jobs", "groups", "connect", "notifications", "more")
        when (ContextHolder.lastToken) {
            "" -> {}
            in tList -> {
                // Worked indices: "home" 0 gives 0, "jobs" 1 and "groups" 2 both give 1, "connect"
                // 3 gives 2, "notifications" 4 gives 3, "more" 5 gives 4.
                val index = tList.indexOf(ContextHolder.lastToken).let { if (it >= 2) it - 1 else it }
                tlMain?.getTabAt(index)?.select()
                when (ContextHolder.lastToken) {
                    "more" -> {
                        // A pending sync flag shows the unavailable notice once and is then reset.
                        when (ContextHolder.isSyncing) {
                            true -> {
                                AlertDialog.Builder(this)
                                        .setMessage(getString(R.string.text_feature_unavailable))
                                        .setPositiveButton(getString(R.string.btn_ok), null)
                                        .show()
                                ContextHolder.isSyncing = false
                            }
                            else -> {}
                        }
                        when (ContextHolder.currentTab) {
                            "change_password" -> {
                                startActivity(Intent(this, ChangePasswordActivity::class.java))
                            }
                        }
                    }
                }

                when (ContextHolder.lastToken) {
                    "home" -> {}
                    else -> {
                        // The home sub-tab strip is hidden for every token except "home".
                        tlHome.setVisibility(View.GONE)
                    }
                }

                // The feed origins ask HomeFragment to reselect its tab and then clear the token.
                // "group_list" clears neither token nor origin. The screen origins clear origin
                // before they start the other activity, so returning here does not start it again.
                when (ContextHolder.origin) {
                    "education" -> {
                        val homeFragment = viewPagerAdapter.getCachedFragment(0) as? HomeFragment
                        homeFragment?.selectTabFromState()
                        ContextHolder.lastToken = ""
                    }
                    "rx_club" -> {
                        val homeFragment = viewPagerAdapter.getCachedFragment(0) as? HomeFragment
                        homeFragment?.selectTabFromState()
                        ContextHolder.lastToken = ""
                    }
                    "qna" -> {
                        val homeFragment = viewPagerAdapter.getCachedFragment(0) as? HomeFragment
                        homeFragment?.selectTabFromState()
                        ContextHolder.lastToken = ""
                    }
                    "news" -> {
                        val homeFragment = viewPagerAdapter.getCachedFragment(0) as? HomeFragment
                        homeFragment?.selectTabFromState()
                        ContextHolder.lastToken = ""
                    }
                    "drug_tool" -> {
                        ContextHolder.origin = ""
                        startActivity(Intent(this, PelteMexActivity::class.java))
                    }
                    "cpd_list" -> {
                        ContextHolder.origin = ""
                        startActivity(Intent(this, CpdListActivity::class.java))
                    }
                    "group_list" -> {
                        val homeFragment = viewPagerAdapter.getCachedFragment(0) as? HomeFragment
                        homeFragment?.selectTabFromState()
                    }
                    "cpd_list_public" -> {
                        ContextHolder.origin = ""
                        startActivity(Intent(this, CpdListActivity::class.java))
                    }
                }
            }
        }

        // Runs on every resume, but the extra is removed once it has been handled, so each
        // navigation request is acted on only once.
        handleNavigationIntent(intent)
        updatesViewModel.refresh()
        // ptPageLoadStarted is kept in ContextHolder, so only the first resume that finds it false
        // starts the loader.
        if (!ContextHolder.ptPageLoadStarted) {
            ContextHolder.ptPageLoadStarted = true
            lifecycleScope.launch(Dispatchers.Main) { PtPageLoader.create(this@MainActivity) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog held in OptionDialogs is dismissed and the reference cleared, so it does not
        // outlive this activity's window.
        val currentDialog = OptionDialogs.currentDialog
        if (currentDialog != null && currentDialog.isShowing) {
            OptionDialogs.currentDialog?.dismiss()
        }
        OptionDialogs.currentDialog = null
    }

    override fun onBackPressed() {
        // Enabled back callbacks, such as those from fragments, take priority. Otherwise, from a
        // later page the pager steps back one page, for example from 3 to 2.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (vpMain.currentItem == 0) {
            DialogBuilder(this)
                    .createDialog(getString(R.string.app_name), getString(R.string.home_closedialog_text_body), getString(android.R.string.yes), getString(android.R.string.no), object : DualDialogListener {
                        override fun negativeMethod(dialog: DialogInterface) {
                            ExitActivity.launch(applicationContext)
                        }

                        override fun positiveMethod(dialog: DialogInterface) {
                        }
                    }, true)
                    ?.show()
        } else {
            vpMain.setCurrentItem(vpMain.currentItem - 1)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNavigationIntent(intent)
    }

    /**
     * Selects a tab for the "ExtrasNavigation" value and updates MainViewModel before the
     * selection. Where a cached fragment exists, it passes the value on to that fragment. Unknown
     * or missing values select nothing, but the extra is still removed.
     */
    fun handleNavigationIntent(intent: Intent?) {
        val navigationExtra = intent?.getStringExtra("ExtrasNavigation") ?: ""
        when (navigationExtra) {
            "NavigationGroups" -> {
                tlMain?.getTabAt(1)?.select()
            }

            "NavigationMyGroups", "NavigationGroupRecentPosts" -> {
                // Both values set the same groups tab in the view model; the exact value is passed
                // to GroupFragment.selectTab.
                mainActivityViewModel.setGroupsTab(MainViewModel.GroupsTab.GroupsRecentPost)
                mainActivityViewModel.updateSubTabsVisibility()
                tlMain?.getTabAt(1)?.select()
                val groupFragment = viewPagerAdapter.getCachedFragment(1) as? GroupFragment
                groupFragment?.selectTab(navigationExtra)
            }

            "NavigationHomeEducation" -> {
                mainActivityViewModel.selectFeedType(MainViewModel.FeedType.Education)
                mainActivityViewModel.updateSubTabsVisibility()
                tlMain?.getTabAt(0)?.select()
            }

            "NavigationConnectionDiscover", "NavigationConnectionFollowers", "NavigationConnectionFollowing",
            "NavigationConnectionInvite", "NavigationConnectionSearch" -> {
                // Sets the tab through mutableTab so the tab observer registered in onCreate sees
                // Connections before the tab is selected.
                mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Connections
                mainActivityViewModel.updateSubTabsVisibility()
                tlMain?.getTabAt(2)?.select()
                val connectionFragment = viewPagerAdapter.getCachedFragment(2) as? ConnectionsFragmentV2
                connectionFragment?.handleNavigationExtra(navigationExtra)
            }
        }
        intent?.removeExtra("ExtrasNavigation")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any request other than 434 goes to ShareHelper's callback manager, if there is one. For
        // 434, only result 404 has an effect, and it reads the "name" extra for the toast.
        if (requestCode != 434) {
            ShareHelper.callbackManager?.onActivityResult(requestCode, resultCode, intent)
        } else if (resultCode == 404) {
            ToastUtils.showToast(this, getString(R.string.success_blocked_user, intent!!.getStringExtra("name")), Toast.LENGTH_LONG)
        }

    }

    override fun onStop() {
        super.onStop()
        LeanplumActions.setMessageDisplayController(null)
    }

    override fun onStart() {
        super.onStart()


        FirebaseMessaging.getInstance().token.addOnSuccessListener(ResponseHandler(2, this)

        )
    }

    // The Java click dispatcher (app.login.ClickDispatcher kind 1, the search button) reads these.

    /** The connection filter of the connections tab (the search opened from it is scoped to it). */
    var connectionFilter: ConnectionFilter
        get() = connectionType
        set(value) { connectionType = value }

    /**
     * Calls findViewById on each use; nothing is cached here.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** The user's cached preferences (the current group of the connection search). */
    fun getUserPreferences(): AppCache = appCache
    /** The connections list shown (the network sub-tab observer sets it): connectionFilter. */
    var networkType: ConnectionFilter
        get() = connectionFilter
        set(value) { connectionFilter = value }

    /** The home screen the feed type maps to (app.callbacks.ScreenEventHandler kind 2 sets it). */
    @JvmField var currentHomeScreenType: app.model.enums.HomeScreenType = app.model.enums.HomeScreenType.None
}
