/*
 * Entry activity that holds the splash screen, starts a Branch session from the launching intent
 * and routes through RouteCoroutine. onCreate installs the splash screen and injects dependencies.
 * onStart begins the Branch session each time the activity starts, and onNewIntent swaps in the
 * new intent and can restart that session. Branch results go to branchListener. checkRemoteConfig
 * routes with the given action after a remote config fetch, whatever its outcome.
 */
package com.normezo.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.post.ui.DownloadActivityBase
import com.peldalix.normezo.entity.http.response.user.User
import com.scottyab.rootbeer.RootBeer
import com.normezo.NormeZo
import di.DaggerActivityComponent
import flags.FeatureFlags
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modules.ActivityModule
import app.prefs.LocalStore
import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigSource
import app.repository.AppCache
import tracking.SessionTracker
import app.usecase.UrlOpener
import app.usecase.UserUseCase
import app.routing.UiCallback

class RouterActivity : DownloadActivityBase() {

    @Inject
    internal lateinit var appCacheRepository: AppCache
    @Inject
    internal lateinit var sessionRepository: UserUseCase
    @Inject
    internal lateinit var remoteConfig: RemoteConfigSource
    @Inject
    internal lateinit var userRepository: RemoteConfigReader
    /**
     * Same type as appCacheRepository; getAppCache and isPtUser read this one.
     */
    @Inject
    internal lateinit var appCache: AppCache
    @Inject
    internal lateinit var deviceRepository: LocalStore
    @Inject
    internal lateinit var featureFlags: FeatureFlags
    @Inject
    internal lateinit var navigationHelper: UrlOpener
    @Inject
    internal lateinit var rootBeer: RootBeer

    override fun onCreate(bundle: Bundle?) {
        // Picks the API 31+ splash implementation when available
        val splashScreen = installSplashScreen()
        // The splash screen is installed before super.onCreate, the order the AndroidX splash
        // library requires.
        super.onCreate(bundle)
        // The condition always returns true, so the splash stays drawn for as long as this
        // activity is shown.
        splashScreen.setKeepOnScreenCondition { true }
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the next onStart hand the new link data to Branch.
        this.intent = intent
        // The session is restarted only when the extra is present and true.
        if (intent != null && intent.hasExtra("branch_force_new_session")
            && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                .withCallback(branchListener)
                .reInit()
        }
    }

    override fun onResume() {
        super.onResume()
        SessionTracker.onResume(this, this)
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this)
            .withCallback(branchListener)
            .withData(intent?.data)
            .init()
    }

    fun checkRemoteConfig(action: String?) {
        // Both the success flag and any exception are ignored, so routing runs after every fetch;
        // a null action is routed as an empty string.
        remoteConfig.fetchAndActivate { _: Boolean, _: Exception? ->
            lifecycleScope.launch(Dispatchers.Main) {
                RouteCoroutine(this@RouterActivity, action ?: "").route()
            }
        }
    }

    fun getAppCache(): AppCache {
        return appCache
    }

    internal fun isPtUser(user: User): Boolean {
        val roles = user.roles
        // Example: roles containing "pt" with locale "ID" give true; null roles, or locale "en",
        // give false.
        return if (roles?.contains("pt") ?: false) {
            getAppCache().getLocale().lowercase() == "id"
        } else {
            false
        }
    }

    // The link's path (its "$deeplink_path", or the link itself) is what routing reads, not the
    // session's parameters as JSON text.
    private val branchListener: Branch.BranchReferralInitListener = UiCallback(0, this)

    companion object {
        // @JvmField exposes the value to Java as a static field on RouterActivity.
        @JvmField
        val DEFAULT_FLAG_VALUE = 0
    }
}
