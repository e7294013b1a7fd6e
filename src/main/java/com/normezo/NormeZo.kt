/*
 * Runs once when the app process starts: it builds the app-wide service locator, then sets up
 * analytics, deep linking, time-zone data, preferences, a notification channel and, when the
 * tracker config allows it, Leanplum. The locator must be assigned first, because later steps read
 * analytics and tracker objects from it. Screens reach this instance and its locator through the
 * companion helpers and NormeZoAccessor. Each helper casts a context's application to NormeZo, so
 * the cast fails if the app runs under any other Application class.
 */
package com.normezo

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.leanplum.Leanplum
import com.leanplum.LeanplumActivityHelper
import com.leanplum.LeanplumPushService
import com.leanplum.annotations.Parser
import com.leanplum.segment.LeanplumIntegration
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.clevertap.CleverTapIntegration
import com.segment.analytics.android.integrations.mixpanel.MixpanelIntegration
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.view.activity.RouterActivity
import app.misc.AppState
import common.AppModule
import common.NumberFormatter
import converters.PointsConverter
import network.HttpModule
import app.ui.util.AppComponent
import app.ui.util.NetworkUtils
import app.util.ContextHolder
import app.di2.ServiceLocator
import app.di2.AppServiceLocator
import io.branch.referral.Branch
import net.danlew.android.joda.JodaTimeAndroid
import app.logging.AppUtils as Logger
import app.di3.ApplicationHolder
import app.di3.BindingModule
import app.di3.Utils
import app.di.NotificationCustomizer
import listeners.TagsAccordionListener
import app.di3.GsonModule

class NormeZo : Application() {

    /**
     * Assigned at the start of onCreate; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ServiceLocator

    object NormeZoAccessor {
        /**
         * A fragment that is not attached has a null activity, so the cast of null to NormeZo
         * throws instead of returning null.
         */
        fun fromFragment(fragment: Fragment): NormeZo {
            return fragment.activity?.application as NormeZo
        }

        fun fromActivity(activity: androidx.appcompat.app.AppCompatActivity): NormeZo {
            return activity.application as NormeZo
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Built before anything else in onCreate because getAnalytics() and getTracker() are
        // called on it further down.
        component = AppServiceLocator(
                ApplicationHolder(this),
                AppModule(),
                BindingModule(),
                HttpModule(),
                BindingModule(),
                GsonModule(),
                PointsConverter(),
                AppComponent(),
                NetworkUtils,
                Utils(),
                AppModule(),
                AppComponent(),
                NumberFormatter(),
                TagsAccordionListener()
        )

        FirebaseApp.initializeApp(this)

        // The analytics object from the locator gets the debug flag, so debug and release builds
        // can set it up differently.
        component.getAnalytics().initialize(AppState.isDebug)

        ContextHolder.application = this
        app.analytics.Analytics.context = this
        // The Segment client records app lifecycle events and forwards its events to CleverTap,
        // Mixpanel and Leanplum through the integration factories.
        val iBuilder = Analytics.Builder(this, "YOUR_SEGMENT_WRITE_KEY")
        iBuilder.trackApplicationLifecycleEvents()
        iBuilder.use(CleverTapIntegration.FACTORY)
                .use(MixpanelIntegration.FACTORY)
                .use(LeanplumIntegration.FACTORY)

        // setSingletonInstance throws IllegalStateException when a singleton is already set. The
        // exception is logged here so startup goes on without a crash.
        try {
            val initSingleton = iBuilder.build()
            Analytics.setSingletonInstance(initSingleton)
        } catch (e: IllegalStateException) {
            Logger.log("Analytics" + " Catch illegal state exception init: " + e.message)
        }

        Logger.debugLogDisabled = true

        Firebase.analytics.setAnalyticsCollectionEnabled(true)

        // Only the dev, stg and tst package names switch Branch to test mode; any other package
        // name, the unsuffixed one included, leaves Branch in live mode.
        val env = packageName
        when (env) {
            "com.normezo.dev", "com.normezo.stg", "com.normezo.tst" -> Branch.enableTestMode()
        }

        Branch.enableLogging()
        Branch.getAutoInstance(this)

        // Loads the Joda time-zone data; this must happen before any Joda time-zone lookup.
        JodaTimeAndroid.init(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        PreferencesManager(this).setName("normezo").init()

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.settings_text_pushnotifications)
            val description = getString(R.string.settings_pushnotif_text_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // On API 26+ a notification is only shown if it names an existing channel, so pushes
            // must use this id. Creating a channel that already exists updates its name and
            // description and does not add a second one, so running this on every launch is
            // harmless.
            val channel = NotificationChannel("normezo_cloud_notification", name, importance)
            channel.description = description

            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(channel)

        }

        // All of the Leanplum setup is skipped when the tracker's global config is disabled.
        // Inside the block, the context, variable parsing and lifecycle callbacks are set up
        // before the app id, and Leanplum.start comes last.
        if (component.getTracker().getGlobalConfig().isEnabled) {
            Leanplum.setApplicationContext(this)
            Parser.parseVariables(this)

            LeanplumActivityHelper.enableLifecycleCallbacks(this)

            val leanplumAppID = getString(R.string.leanplum_app_id)
            // Debug builds register with the development key and all other builds with the
            // production key; both use the same app id.
            if (AppState.isDebug) {
                Leanplum.setAppIdForDevelopmentMode(leanplumAppID, getString(R.string.leanplum_dev_key))
            } else {
                Leanplum.setAppIdForProductionMode(leanplumAppID, getString(R.string.leanplum_prod_key))
            }
            // Leanplum pushes open RouterActivity by default, and their notifications go through
            // NotificationCustomizer.
            LeanplumPushService.setDefaultCallbackClass(RouterActivity::class.java)
            LeanplumPushService.setCustomizer(NotificationCustomizer(this));
            Leanplum.start(this)
        }
    }

    /** The component under the names the screens read it by. */
    val appComponent: ServiceLocator get() = component

    /**
     * Returns the same locator object as the appComponent property and build().
     */
    fun appComponent(): ServiceLocator = component

    /** The component as FilteredFeedActivity builds its repositories from it. */
    fun build(): ServiceLocator = component

    companion object {
        const val DEFAULT_FLAG = 0

        /** The running app, from any of its contexts (NormeZo.get(this), NormeZo[this]). */
        @JvmStatic
        operator fun get(context: Context): NormeZo = context.applicationContext as NormeZo

        /**
         * Throws, like fromFragment, when the fragment has no activity.
         */
        @JvmStatic
        fun get(fragment: Fragment): NormeZo = NormeZoAccessor.fromFragment(fragment)

        @JvmStatic
        fun from(context: Context): NormeZo = get(context)

        /**
         * Takes any Context, not just an activity, and resolves it through applicationContext the
         * same way get(context) does.
         */
        @JvmStatic
        fun fromActivity(context: Context): NormeZo = get(context)

        /** The running app, from a fragment attached to it (HomeFragmentV2). */
        @JvmStatic
        fun fromFragment(fragment: Fragment): NormeZo = NormeZoAccessor.fromFragment(fragment)
    }
}
