/*
 * Turns in-app deep-link strings into screen changes. send tests the link against a fixed sequence
 * of path prefixes and then does one of four things: navigates a supplied NavController, starts
 * one activity or a whole activity stack, opens a web page through the UrlOpener, or falls back to
 * openMainWithDeeplink when no NavController is given. The flags homeV2Enabled, qnaV2Enabled and
 * newsFeedV2Enabled choose between older and newer destinations, and several branches write shared
 * AppState fields before they navigate. A few links need remote data, which fetchEducation loads
 * inside a Main-thread coroutine scope. onDestroy cancels and replaces that scope, but only runs
 * if this observer is registered with a lifecycle.
 */
package com.normezo.interfaces

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.misc.ResourceUtils
import app.model.enums.HomeScreenType
import app.repository.AppCache
import app.repository.CloudRepository
import app.repository.getCountry
import app.repository.getGroup
import app.repository.getUser
import app.ui.util.ParamSanitizer
import app.usecase.UrlOpener
import bridge.EventSender
import io.branch.referral.Branch
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.events.EventsActivity
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import com.normezo.v5.screens.settings.password.ChangePasswordActivity
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context is used for every startActivity and TaskStackBuilder call. sessionStore supplies the
 * cached user, group, country and session token. educationRepository is queried only by
 * fetchEducation, and webLauncher opens the web, fweb and procurement links.
 */
class NormeZoNavigatorImpl(
        val context: Context,
        val sessionStore: AppCache,
        val educationRepository: CloudRepository,
        val webLauncher: UrlOpener
) : EventSender, DefaultLifecycleObserver {

    /**
     * Main-thread scope for fetchEducation jobs. It is a var because onDestroy swaps in a fresh
     * scope after cancelling this one: jobs launched before destruction stop, while later calls
     * still get a live scope.
     */
    var scope = CoroutineScope(Dispatchers.Main)

    /**
     * These flags are set from outside and all start false. With a flag off, its links go to the
     * older destinations, mostly home_fragment with AppState.origin recording which section was
     * asked for.
     */
    var homeV2Enabled: Boolean = false
    var qnaV2Enabled: Boolean = false
    var newsFeedV2Enabled: Boolean = false

    /**
     * Routes one deep link, and does nothing at all when no user is cached. Branches are tested in
     * order with contains, so the first matching prefix wins, and a longer path must stay above
     * any shorter prefix it contains: drug_tool/generic above drug_tool, cpd_list_public above
     * cpd_list, cpd_history above cpd. Any exception thrown inside a branch reaches the outer
     * catch, is printed, and the link simply opens nothing.
     */
    override fun send(url: String, navController: NavController?, bundle: Bundle) {
        val user = sessionStore.getUser() ?: return
        // Query values are read from this copy with the user id substituted. The prefix tests and
        // openMainWithDeeplink still receive the original url.
        val updateUrl = ResourceUtils.replaceUserId(url, user.id)
        val sanitizer = ParamSanitizer().apply {
            registerParameter("url", UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
            registerParameter("title", UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
            registerParameter("context", UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
            // Parameters other than the three registered ones are kept rather than dropped. The
            // procurement branch relies on this to rebuild the pairs that follow its first
            // parameter.
            allowUnregisteredParamaters = true
            // Parsing comes last inside apply because values are sanitized as they are parsed, so
            // every rule must already be registered.
            parseUrl(updateUrl)
        }
        // Empty when the link carries no title; only the web branch uses it.
        var title = sanitizer.getValue("title") ?: ""
        // Built on every call and shared by the self_assessment and edit_profile_basic_profile
        // branches. Only one branch runs per call, so their intents never mix.
        val taskStackBuilder = TaskStackBuilder.create(context)
        // launchSingleTop stops a destination that is already on top of the back stack from being
        // pushed a second time when the same link arrives again.
        val navOptions = navOptions { launchSingleTop = true }
        try {
            when {
                // Both spellings lead to the same screen. With the v2 flag on, the dedicated QnA
                // fragment opens with its screen type. Otherwise the section name is stored in
                // AppState.origin and the shared home_fragment opens.
                url.contains("swrx://swiperxapp.com/qna") || url.contains("swrx://swiperxapp.com/questions") -> {
                    if (navController != null) {
                        if (qnaV2Enabled) {
                            navController.navigate(R.id.qna_fragment_v2, bundleOf("ExtraNewsFeed" to HomeScreenType.QnA.value), navOptions)
                        } else {
                            AppState.origin = "qna"
                            navController.navigate(R.id.home_fragment, null, navOptions)
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // A newsfeed link also contains the news prefix, so both spellings land here and
                // follow the same v2-or-origin split as the QnA branch.
                url.contains("swrx://swiperxapp.com/news") || url.contains("swrx://swiperxapp.com/newsfeed") -> {
                    if (navController != null) {
                        if (newsFeedV2Enabled) {
                            navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtraNewsFeed" to HomeScreenType.NewsFeed.value), navOptions)
                        } else {
                            AppState.origin = "news"
                            navController.navigate(R.id.home_fragment, null, navOptions)
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // The only branch that checks homeV2Enabled, and neither of its paths writes
                // AppState.origin.
                url.contains("swrx://swiperxapp.com/home") -> {
                    if (navController != null) {
                        if (homeV2Enabled) {
                            navController.navigate(R.id.home_fragment_v2, null, navOptions)
                        } else {
                            navController.navigate(R.id.home_fragment, null, navOptions)
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // With the v2 flag on, a cached group sends the user to the v2 news feed with the
                // education navigation extra, while no group opens education_fragment directly.
                // With the flag off, the section goes through home_fragment like the others.
                url.contains("swrx://swiperxapp.com/education") -> {
                    if (navController != null) {
                        if (newsFeedV2Enabled) {
                            val group = sessionStore.getGroup()
                            if (group != null) {
                                navController.navigate(R.id.newsfeed_fragment_v2, bundleOf("ExtrasNavigation" to "NavigationHomeEducation"), navOptions)
                            } else {
                                navController.navigate(R.id.education_fragment, null, navOptions)
                            }
                        } else {
                            AppState.origin = "education"
                            navController.navigate(R.id.home_fragment, null, navOptions)
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // rx_club has no flag of its own; it reuses newsFeedV2Enabled to choose
                // rxclub_fragment over home_fragment.
                url.contains("swrx://swiperxapp.com/rx_club") -> {
                    if (navController != null) {
                        if (newsFeedV2Enabled) {
                            navController.navigate(R.id.rxclub_fragment, null, navOptions)
                        } else {
                            AppState.origin = "rx_club"
                            navController.navigate(R.id.home_fragment, null, navOptions)
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // The connections, following, followers, discover and invite links all open
                // connection_fragment. Only the ExtrasNavigation value differs, and the plain
                // connections link passes no arguments.
                url.contains("swrx://swiperxapp.com/connections") -> {
                    if (navController != null) {
                        navController.navigate(R.id.connection_fragment, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/following") -> {
                    if (navController != null) {
                        navController.navigate(R.id.connection_fragment, bundleOf("ExtrasNavigation" to "NavigationConnectionFollowing"), navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/followers") -> {
                    if (navController != null) {
                        navController.navigate(R.id.connection_fragment, bundleOf("ExtrasNavigation" to "NavigationConnectionFollowers"), navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/discover") -> {
                    if (navController != null) {
                        navController.navigate(R.id.connection_fragment, bundleOf("ExtrasNavigation" to "NavigationConnectionDiscover"), navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/invite") -> {
                    if (navController != null) {
                        navController.navigate(R.id.connection_fragment, bundleOf("ExtrasNavigation" to "NavigationConnectionInvite"), navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/jobs") -> {
                    if (navController != null) {
                        navController.navigate(R.id.job_fragment, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/notifications") -> {
                    if (navController != null) {
                        navController.navigate(R.id.notification_fragment, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // The more, menu and accounts links are aliases that all open account_fragment_v2.
                url.contains("swrx://swiperxapp.com/more") -> {
                    if (navController != null) {
                        navController.navigate(R.id.account_fragment_v2, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/menu") -> {
                    if (navController != null) {
                        navController.navigate(R.id.account_fragment_v2, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/accounts") -> {
                    if (navController != null) {
                        navController.navigate(R.id.account_fragment_v2, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                // The group branches act only when no group is cached and the lowercased session
                // token is not "philippines". Otherwise the link is dropped silently, even when
                // there is no NavController, so openMainWithDeeplink is not reached either.
                url.contains("swrx://swiperxapp.com/groups_my_group") -> {
                    val group = sessionStore.getGroup()
                    if (group == null && sessionStore.getSessionToken().lowercase(Locale.ROOT) != "philippines") {
                        if (navController != null) {
                            navController.navigate(R.id.group_fragment, bundleOf("ExtrasNavigation" to "NavigationMyGroups"), navOptions)
                        } else {
                            openMainWithDeeplink(url)
                        }
                    }
                }
                url.contains("swrx://swiperxapp.com/groups_recent_posts") -> {
                    val group = sessionStore.getGroup()
                    if (group == null && sessionStore.getSessionToken().lowercase(Locale.ROOT) != "philippines") {
                        if (navController != null) {
                            navController.navigate(R.id.group_fragment, bundleOf("ExtrasNavigation" to "NavigationGroupRecentPosts"), navOptions)
                        } else {
                            openMainWithDeeplink(url)
                        }
                    }
                }
                // This branch ignores the NavController and always starts GroupActivityV2. The id
                // is the last path segment, so group/57 gives 57. A non-numeric segment leaves 0,
                // and the activity still starts with 0 and two empty strings.
                url.contains("swrx://swiperxapp.com/group/") -> {
                    val group = sessionStore.getGroup()
                    if (group == null && sessionStore.getSessionToken().lowercase(Locale.ROOT) != "philippines") {
                        var groupId = 0
                        try {
                            groupId = Uri.parse(url).pathSegments.last().toInt()
                        } catch (ignored: Exception) {
                        }
                        context.startActivity(GroupActivityV2.IntentBuilder.createBasic(context, groupId, "", ""))
                    }
                }
                url.contains("swrx://swiperxapp.com/groups") -> {
                    val group = sessionStore.getGroup()
                    if (group == null && sessionStore.getSessionToken().lowercase(Locale.ROOT) != "philippines") {
                        if (navController != null) {
                            navController.navigate(R.id.group_fragment, bundleOf("ExtrasNavigation" to "NavigationGroups"), navOptions)
                        } else {
                            openMainWithDeeplink(url)
                        }
                    }
                }
                // lastIndexOf can never return -1 here because the scheme itself contains slashes.
                // The text after the last slash is therefore always tried as a number:
                // drug_tool/generic/3 stores 3, while drug_tool/generic parses "generic", fails,
                // and stores 0.
                url.contains("swrx://swiperxapp.com/drug_tool/generic") -> {
                    AppState.source = "generic"
                    val i = url.lastIndexOf("/")
                    if (i != -1) {
                        var retryCount = 0
                        try {
                            retryCount = url.substring(i + 1, url.length).toInt()
                        } catch (ignored: Exception) {
                        }
                        AppState.retryCount = retryCount
                    }
                    context.startActivity(Intent(context, PelteMexActivity::class.java))
                }
                // Same steps as the generic case; only the AppState.source value differs, and the
                // same holds for the class and manufacturer links below.
                url.contains("swrx://swiperxapp.com/drug_tool/brand") -> {
                    AppState.source = "brand"
                    val i = url.lastIndexOf("/")
                    if (i != -1) {
                        var retryCount = 0
                        try {
                            retryCount = url.substring(i + 1, url.length).toInt()
                        } catch (ignored: Exception) {
                        }
                        AppState.retryCount = retryCount
                    }
                    context.startActivity(Intent(context, PelteMexActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/drug_tool/class") -> {
                    AppState.source = "class"
                    val i = url.lastIndexOf("/")
                    if (i != -1) {
                        var retryCount = 0
                        try {
                            retryCount = url.substring(i + 1, url.length).toInt()
                        } catch (ignored: Exception) {
                        }
                        AppState.retryCount = retryCount
                    }
                    context.startActivity(Intent(context, PelteMexActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/drug_tool/manufacturer") -> {
                    AppState.source = "manufacturer"
                    val i = url.lastIndexOf("/")
                    if (i != -1) {
                        var retryCount = 0
                        try {
                            retryCount = url.substring(i + 1, url.length).toInt()
                        } catch (ignored: Exception) {
                        }
                        AppState.retryCount = retryCount
                    }
                    context.startActivity(Intent(context, PelteMexActivity::class.java))
                }
                // Catches every other drug_tool link. It leaves AppState.source and
                // AppState.retryCount exactly as the previous drug_tool link set them.
                url.contains("swrx://swiperxapp.com/drug_tool") -> {
                    context.startActivity(Intent(context, PelteMexActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/liked_posts") -> {
                    context.startActivity(Intent(context, LikedPostsActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/settings") -> {
                    if (navController != null) {
                        // Runs before the navigation, so whatever state showSettings sets is
                        // already in place when account_fragment_v2 is reached.
                        AppState.showSettings()
                        navController.navigate(R.id.account_fragment_v2, null, navOptions)
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/change_password") -> {
                    context.startActivity(Intent(context, ChangePasswordActivity::class.java))
                }
                // Opens CpdListActivity without any country or NavController check, unlike
                // cpd_list below.
                url.contains("swrx://swiperxapp.com/cpd_list_public") -> {
                    context.startActivity(Intent(context, CpdListActivity::class.java))
                }
                // Without a NavController the link goes to openMainWithDeeplink before the country
                // is read. Otherwise only a country named exactly Philippines leads to the v2 news
                // feed with the group selector flag, or to home_fragment with origin group_list.
                // Any other or missing country opens CpdListActivity.
                url.contains("swrx://swiperxapp.com/cpd_list") -> {
                    if (navController != null) {
                        val country = sessionStore.getCountry()
                        val countryName = country?.info?.name
                        if (countryName == "Philippines") {
                            if (newsFeedV2Enabled) {
                                navController.navigate(R.id.newsfeed_fragment_v2, bundleOf(
                                    "ExtraNewsFeed" to HomeScreenType.NewsFeed.value,
                                    "ExtrasGroupSelector" to true), navOptions)
                            } else {
                                AppState.origin = "group_list"
                                navController.navigate(R.id.home_fragment, null, navOptions)
                            }
                        } else {
                            if (country?.info?.name != "Philippines") {
                                context.startActivity(Intent(context, CpdListActivity::class.java))
                            }
                        }
                    } else {
                        openMainWithDeeplink(url)
                    }
                }
                url.contains("swrx://swiperxapp.com/cpd_history") -> {
                    context.startActivity(Intent(context, DradeRiaActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/cpd") -> {
                    // The last path segment gives the id: cpd/42 gives 42. A missing or
                    // non-numeric segment falls back to 0, and CpdItemActivity opens either way.
                    val id = try {
                        val uri = Uri.parse(url)
                        (uri.lastPathSegment ?: "").toInt()
                    } catch (e: Exception) {
                        0
                    }
                    val intent = Intent(context, CpdItemActivity::class.java)
                    intent.putExtra("ExtrasID", id)
                    context.startActivity(intent)
                }
                url.contains("swrx://swiperxapp.com/post") -> {
                    // The intent is created outside the try, so PostActivity always starts; a
                    // parse failure only skips the extras after the failing step. For
                    // post/15?parentComment=7&subComment=9 the extras are 15, 7 and 9. A
                    // non-numeric parentComment leaves ExtrasID set but drops the comment and
                    // group extras.
                    val intent = Intent(context, PostActivity::class.java)
                    try {
                        val uri = Uri.parse(url)
                        val id = uri.lastPathSegment?.toInt()
                        // Taken from the caller's bundle rather than the link, and -1 when the
                        // caller put none.
                        val groupId = bundle.getInt("ExtrasGroupId", -1)
                        intent.putExtra("ExtrasID", id)
                        val commentId = uri.getQueryParameter("parentComment")?.toInt()
                        intent.putExtra("ExtrasDeeplinkCommentId", commentId)
                        val subCommentId = uri.getQueryParameter("subComment")?.toInt()
                        intent.putExtra("ExtrasDeeplinkSubCommentId", subCommentId)
                        intent.putExtra("ExtrasGroupId", groupId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    context.startActivity(intent)
                }
                url.contains("swrx://swiperxapp.com/events/") -> {
                    // This branch has no fallback: events/5 gives 5, but a non-numeric tail throws
                    // to the outer catch and no screen opens.
                    val id = url.substring(url.lastIndexOf("/") + 1).toInt()
                    val intent = Intent(context, EventsActivity::class.java)
                    intent.putExtra("ExtrasID", id)
                    // A scanned check-in code's data: the parameters of the link session that the
                    // scan started (ScanEventQRActivity forces a new one); EventsActivity hands
                    // them to the scanner when they name an event.
                    intent.putExtra("ExtrasEventQRData", Branch.getInstance().latestReferringParams.toString())
                    context.startActivity(intent)
                }
                // An exact comparison placed before the profile prefix, so only profile/me with
                // nothing after it opens the cached user's own profile.
                url == "swrx://swiperxapp.com/profile/me" -> {
                    val intent = Intent(context, ViewProfileActivity::class.java)
                    intent.putExtra("ExtrasID", user.id)
                    context.startActivity(intent)
                }
                url.contains("swrx://swiperxapp.com/profile") -> {
                    // profile/31 gives 31. A tail that is not a number, such as a bare profile
                    // link whose tail is "profile", falls back to 0.
                    val userId = try {
                        url.substring(url.lastIndexOf("/") + 1).toInt()
                    } catch (ex: Exception) {
                        0
                    }
                    val intent = Intent(context, ViewProfileActivity::class.java)
                    intent.putExtra("ExtrasID", userId)
                    context.startActivity(intent)
                }
                url.contains("swrx://swiperxapp.com/page_profile") -> {
                    // Follows the same last-segment rule with 0 on failure, but opens
                    // ViewPageProfileActivity.
                    val userId = try {
                        url.substring(url.lastIndexOf("/") + 1).toInt()
                    } catch (ex: Exception) {
                        0
                    }
                    val intent = Intent(context, ViewPageProfileActivity::class.java)
                    intent.putExtra("ExtrasID", userId)
                    context.startActivity(intent)
                }
                url.contains("swrx://swiperxapp.com/web") -> {
                    // The target comes from the sanitized url parameter and opens inside the app
                    // with the title read earlier.
                    val weburl: String = sanitizer.getValue("url")
                    webLauncher.open(UrlOpener.OpenTarget.INTERNAL, weburl, title)
                }
                url.contains("swrx://swiperxapp.com/fweb") -> {
                    // Also takes the url parameter, but opens it full screen without a title.
                    val weburl: String = sanitizer.getValue("url")
                    webLauncher.openFullscreen(weburl)
                }
                url.contains("swrx://swiperxapp.com/procurement") -> {
                    var procurementUrl = ""
                    // A raw & means the target carried its own query, which parsing split into
                    // separate pairs; the loop joins them back onto the first pair's value,
                    // whatever that pair's name. Pairs (url, P), (a, 1), (b, 2) rebuild as
                    // P&a=1&b=2. Without an &, the url parameter is used as it is.
                    if (url.contains("&")) {
                        // The first pair is the target URL itself, later pairs are its own query parameters
                        sanitizer.parameterList.forEachIndexed { index, parameter ->
                            procurementUrl += if (index <= 0) {
                                parameter.mValue
                            } else {
                                "&${parameter.mParameter}=${parameter.mValue}"
                            }
                        }
                    } else {
                        procurementUrl = sanitizer.getValue("url")
                    }
                    webLauncher.openFullscreen(procurementUrl)
                }
                url.contains("swrx://swiperxapp.com/search") -> {
                    try {
                        // q becomes the search text. type selects QnA only when it equals the QnA
                        // value, and NewsFeed otherwise. Each non-empty topicId becomes an
                        // integer, so topicId=3&topicId=&topicId=8 gives [3, 8]. A non-numeric
                        // topicId throws, is printed, and no search screen opens.
                        val uri = Uri.parse(url)
                        val type = uri.getQueryParameter("q") ?: ""
                        val mode = uri.getQueryParameter("type")
                        val curType = if (mode == HomeScreenType.QnA.value) HomeScreenType.QnA else HomeScreenType.NewsFeed
                        val topicIds = uri.getQueryParameters("topicId").filter { it.isNotEmpty() }.map { it.toInt() }
                        val intent = SearchResultsV2Activity.SearchResultsIntents.createIntent(context, type, Bundle().apply {
                            putString("ExtrasType", curType.value)
                            putIntegerArrayList("ExtrasSelectedTopic", ArrayList(topicIds))
                        })
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                url.contains("swrx://swiperxapp.com/self_assessment_list") -> {
                    context.startActivity(Intent(context, SelfAssessmentListActivity::class.java))
                }
                url.contains("swrx://swiperxapp.com/self_assessment") -> {
                    // The self_assessment_list branch must stay above this one because it contains
                    // this prefix. The stack is main screen, assessment list, then details, all
                    // started together, so Back from the details returns through the list to the
                    // main screen. A non-numeric last segment throws before startActivities and
                    // nothing opens; a null segment gives id 0.
                    try {
                        val uri = Uri.parse(url)
                        val id = uri.lastPathSegment?.toInt() ?: 0
                        val mainActivityIntent = Intent(context, MainActivityV2::class.java)
                        // Same flags as openMainWithDeeplink: an existing MainActivityV2 is reused
                        // as the stack's root instead of a second copy being stacked.
                        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        taskStackBuilder.addNextIntent(mainActivityIntent)
                        val intent1 = Intent(context, SelfAssessmentListActivity::class.java)
                        taskStackBuilder.addNextIntent(intent1)
                        val details = Intent(context, SelfAssessmentDetailsActivity::class.java)
                        details.putExtra("ExtrasID", id)
                        taskStackBuilder.addNextIntent(details)
                        taskStackBuilder.startActivities()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                url.contains("swrx://swiperxapp.com/edit_profile_interest") -> {
                    // Builds a deeper stack (main screen, profile view, profile edit, interest
                    // editing), all started in one call so that Back walks up through each screen.
                    val interestStackBuilder = TaskStackBuilder.create(context)
                    val mainActivityIntent = Intent(context, MainActivityV2::class.java)
                    mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    interestStackBuilder.addNextIntent(mainActivityIntent)
                    interestStackBuilder.addNextIntent(Intent(context, ViewProfileActivity::class.java))
                    interestStackBuilder.addNextIntent(Intent(context, EditProfileActivity::class.java))
                    interestStackBuilder.addNextIntent(Intent(context, EditInterestActivity::class.java))
                    interestStackBuilder.startActivities()
                }
                url.contains("swrx://swiperxapp.com/edit_profile_basic_profile") -> {
                    val mainActivityIntent = Intent(context, MainActivityV2::class.java)
                    mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    taskStackBuilder.addNextIntent(mainActivityIntent)
                    taskStackBuilder.addNextIntent(Intent(context, ViewProfileActivity::class.java))
                    taskStackBuilder.addNextIntent(Intent(context, EditProfileActivity::class.java))
                    // The form is prefilled from the cached user. Id, email, names and mobile are
                    // passed as they are and may be null, while country, province, city, photo url
                    // and the comma-joined user types default to empty strings.
                    val basicProfileIntent = Intent(context, EditBasicProfileActivity::class.java)
                    basicProfileIntent.putExtra("ExtrasID", sessionStore.getUser()?.id)
                    basicProfileIntent.putExtra("ExtrasEmail", sessionStore.getUser()?.email)
                    basicProfileIntent.putExtra("ExtrasFirstName", sessionStore.getUser()?.firstName)
                    basicProfileIntent.putExtra("ExtrasMiddleName", sessionStore.getUser()?.middleName)
                    basicProfileIntent.putExtra("ExtrasLastName", sessionStore.getUser()?.lastName)
                    basicProfileIntent.putExtra("ExtrasMobileNumber", sessionStore.getUser()?.mobile)
                    basicProfileIntent.putExtra("ExtrasCountry", sessionStore.getUser()?.country ?: "")
                    basicProfileIntent.putExtra("ExtrasProvince", sessionStore.getUser()?.province ?: "")
                    basicProfileIntent.putExtra("ExtrasCity", sessionStore.getUser()?.city ?: "")
                    basicProfileIntent.putExtra("ExtrasDisplayPhoto", sessionStore.getUser()?.displayPhoto?.url ?: "")
                    basicProfileIntent.putExtra("ExtrasUserTypes", sessionStore.getUser()?.types?.joinToString(",") ?: "")
                    taskStackBuilder.addNextIntent(basicProfileIntent)
                    taskStackBuilder.startActivities()
                }
                url.contains("swrx://swiperxapp.com/pmt") -> {
                    // The cached country's name is the lookup key. With no country the key is
                    // empty, and fetchEducation returns at once.
                    val country = sessionStore.getCountry()
                    val countryName = country?.info?.name
                    fetchEducation(countryName ?: "", "pmt")
                }
                url.contains("swrx://swiperxapp.com/vietnam_survey") -> {
                    fetchEducation("Vietnam", "vietnam_survey")
                }
                // Looks up the same vietnam_survey item as the survey link. forRedeem makes it
                // open that item's second url instead.
                url.contains("swrx://swiperxapp.com/vietnam_redeem") -> {
                    fetchEducation("Vietnam", "vietnam_survey", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the education list for educationKey on the IO dispatcher, then back on Main opens the
     * first item whose name equals name as a web page. When no item matches, nothing opens. With
     * forRedeem the item's url2 is used, or an empty string if it has none; otherwise its url is
     * passed as it is. A job still loading when onDestroy fires is cancelled with the scope.
     */
    fun fetchEducation(educationKey: String, name: String, forRedeem: Boolean = false) {
        if (educationKey.isEmpty()) return
        scope.launch(Dispatchers.Main) {
            val education = withContext(Dispatchers.IO) {
                educationRepository.getEducation(educationKey)
            }
            if (education.any { it.name == name }) {
                val item = education.firstOrNull { it.name == name }
                val url = if (forRedeem) item?.url2 ?: ""
                else item?.url
                val title = item?.title ?: ""
                CoroutineLauncher.openWebPage(context, url, title)
            }
        }
    }

    fun h() {
    }

    fun c() {
    }

    /**
     * Runs when the observed lifecycle owner is destroyed, and only if this object was added as an
     * observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // The cancelled scope is replaced so later lookups can still be launched
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)
    }

    fun k() {
    }

    fun f() {
    }

    fun g() {
    }

    /**
     * Fallback used when send has no NavController. It starts MainActivityV2 with the unmodified
     * link in ExtrasDeeplink and ExtrasShowPTOnStartUp set to false. CLEAR_TOP with SINGLE_TOP
     * brings an existing MainActivityV2 to the top of its task, finishes the activities above it,
     * and delivers this intent to that instance instead of creating another.
     */
    fun openMainWithDeeplink(deeplink: String){
        val intent = Intent(context, MainActivityV2::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("ExtrasShowPTOnStartUp", false)
        intent.putExtra("ExtrasDeeplink", deeplink)
        context.startActivity(intent)
    }

}
