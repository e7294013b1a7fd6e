/*
 * Decides which screen to open after launch, then closes the router activity. It loads the
 * signed-in user on the IO dispatcher, tags crash reports and logs a rooted-device event, then
 * branches. With no user it opens login or onboarding, depending on the cached country and locale.
 * A pending account gets a profile-editing back stack. Any other user either opens the configured
 * PT URL full screen or lands on the home screen with the deeplink. Every branch ends by finishing
 * routerActivity, so route must run while that activity is alive.
 */
package com.normezo.view.activity

import app.analytics.Analytics
import android.app.TaskStackBuilder
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.onboard.GettingStartedActivity
import app.model.enums.AccountStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.UrlOpener

/**
 * deeplink is an empty string when the launch carried none; that empty check drives both the PT
 * shortcut and the default home deeplink below.
 */
class RouteCoroutine (private val routerActivity: RouterActivity, private val deeplink: String){

    suspend fun route() {
        val user = withContext(Dispatchers.IO) { routerActivity.sessionRepository.me(true) }
        val crashInfo = FirebaseCrashlytics.getInstance()
        // With no user, user?.id is null and toString gives the text "null", which becomes the
        // crash-report user id.
        val userId = user?.id.toString()

        crashInfo.setUserId(userId)

        val isRooted = routerActivity.rootBeer.isRooted()
        // The event carries user_id only when the cache holds a user; otherwise just the rooted
        // flag is sent.
        if (routerActivity.appCache.getUser(true) != null) {
            val user = routerActivity.appCache.getUser(true)
            Analytics.Events.trackEventWithParams(
                "rooted_device",
                hashMapOf(Pair("is_rooted_device", isRooted), Pair("user_id", user?.id))
            )
        } else {
            Analytics.Events.trackEventWithParams(
                "rooted_device",
                hashMapOf(Pair("is_rooted_device", isRooted))
            )
        }

        if (user == null) {
            val country = routerActivity.appCache.getCountry(true)

            var countryCode = ""
            var language = ""

            countryCode = country?.info?.code ?: ""
            val response = routerActivity.appCache.getCountryLocales(true)
            language = response?.name ?: ""
            // Both a cached country code and a cached locale name are needed to skip onboarding;
            // if either is missing, the user goes to GettingStartedActivity. The pending deeplink
            // travels in the extra either way.
            if (countryCode.isNotEmpty() && language.isNotEmpty()) {
                routerActivity.startActivity(Intent(routerActivity, LoginSignupActivity::class.java).putExtra("ExtrasPendingDeeplink", deeplink))
            } else {
                routerActivity.startActivity(Intent(routerActivity, GettingStartedActivity::class.java).putExtra("ExtrasPendingDeeplink", deeplink))
            }
        } else {
            if (user.status == AccountStatus.Pending.description) {
                // startActivities shows the last intent, EditBasicProfileActivity, with main, view
                // profile and edit profile beneath it, so Back walks out through the profile
                // screens to home.
                TaskStackBuilder.create(routerActivity)
                    .addNextIntent(Intent(routerActivity, MainActivityV2::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    .addNextIntent(Intent(routerActivity, ViewProfileActivity::class.java))
                    .addNextIntent(Intent(routerActivity, EditProfileActivity::class.java))
                    .addNextIntent(
                        EditBasicProfileActivity.IntentBuilder.createIntent(
                            routerActivity,
                            user,
                            ""
                        )
                    )
                    .startActivities()
            } else {
                // The PT shortcut applies only to plain launches; an incoming deeplink always goes
                // to the home screen.
                if (deeplink.isEmpty()) {
                    var isHomepageProcurement = false
                    run {
                        var options = user.options
                        if (options != null) {
                            val procurement = options.procurement
                            if (procurement != null) {
                                isHomepageProcurement = procurement.isHomepage == true
                            }
                        }
                    }

                    if (isHomepageProcurement && routerActivity.isPtUser(user)) {
                        val ptUrl = routerActivity.userRepository.getGlobalConfig().ptUrl
                        if (!ptUrl.isBlank()) {
                            routerActivity.navigationHelper.open(UrlOpener.OpenTarget.FULLSCREEN, ptUrl, "")
                            Analytics.Events.trackEvent("pt_open")
                            routerActivity.finish()
                            // Return skips the home-screen launch; finish is already called above,
                            // so the final finish is not reached.
                            return
                        }
                    }
                }

                // Computed for every non-pending user, including those arriving with a deeplink;
                // an empty deeplink is replaced by a fixed default, so MainActivityV2 always
                // receives one.
                var showPTOnStartUp = routerActivity.isPtUser(user) && !routerActivity.userRepository.getGlobalConfig().ptUrl.isBlank()
                routerActivity.startActivity(
                    Intent(routerActivity, MainActivityV2::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("ExtrasShowPTOnStartUp", showPTOnStartUp)
                        .putExtra("ExtrasDeeplink", if (deeplink.isEmpty()) "swrx://swiperxapp.com/default" else deeplink)
                )
            }
        }

        routerActivity.finish()

    }
}
