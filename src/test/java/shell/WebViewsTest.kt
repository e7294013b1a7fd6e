package shell

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import app.register.PrivacyPolicySpan
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.view.activity.PopupWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * The in-app web view: sign-up's privacy-policy link opens the policy that the remote config names
 * (its global config, as the config service serves it) in the app's pop-up web view.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewsTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `sign-up's privacy policy link opens the policy in the pop-up web view`() {
        signedOut()
        val login = login()
        shadowOf(login.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val cm = login.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("production_global" to """{"privacy_policy":{"en":"https://normezo.test/privacy-policy/"}}"""))
        login.findViewById<View>(R.id.btn_sign_up).performClick()
        val step1 = open(login, RegisterStep1Activity::class.java)
        val terms = step1.binding.tvTncPolicy.text as Spanned
        terms.getSpans(0, terms.length, PrivacyPolicySpan::class.java).single().onClick(step1.binding.tvTncPolicy)
        val web = open(step1, PopupWebViewActivity::class.java)
        assertEquals("https://normezo.test/privacy-policy/", shadowOf(web.findViewById<WebView>(R.id.wvMain)).lastLoadedUrl)
    }
}
