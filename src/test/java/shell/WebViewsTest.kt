/*
 * Checks that sign-up's privacy-policy link opens the policy for the user's country in the app's
 * pop-up web view. Signed out with Indonesia chosen, the test opens step 1 through the router and
 * login screens. First it makes the device report a WebView and a network with internet access. It
 * then clicks the link's span directly and reads the address that the pop-up web view loaded.
 */
package shell

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import app.register.PrivacyPolicySpan
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.view.activity.PopupWebViewActivity
import com.normezo.view.activity.RouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import start.Finger
import start.tap

/**
 * The in-app web view: sign-up's privacy-policy link opens the policy that the remote config names
 * for the user's country (its global config, as the launcher fetches it) in the app's pop-up web view.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewsTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `sign-up's privacy policy link opens the Indonesian policy for Indonesia in the pop-up web view`() {
        signedOut("Indonesia")
        val login = open(Robolectric.buildActivity(RouterActivity::class.java).setup().get(), LoginSignupActivity::class.java)
        // Declares the WebView system feature on the shadow package manager, so any check for it
        // finds the feature.
        shadowOf(login.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val cm = login.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability, so connectivity checks see the
        // device as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        tap(login.findViewById<View>(R.id.btn_sign_up))
        val step1 = open(login, RegisterStep1Activity::class.java)
        // The terms text is expected to be Spanned, because it carries the clickable policy link.
        val terms = step1.binding.tvTncPolicy.text as Spanned
        // A tap on the policy's link in the terms' words: the words are reachable, the link's span takes the tap.
        assertNull(Finger.unreachable(step1.binding.tvTncPolicy))
        // single() fails unless the text holds exactly one policy span. Its onClick is called
        // directly instead of locating the link by touch coordinates.
        terms.getSpans(0, terms.length, PrivacyPolicySpan::class.java).single().onClick(step1.binding.tvTncPolicy)
        val web = open(step1, PopupWebViewActivity::class.java)
        // The shadow records the last address the web view loaded, which must be the Indonesian
        // policy page.
        assertEquals("https://normezo.test/id/privacy-policy/", shadowOf(web.findViewById<WebView>(R.id.wvMain)).lastLoadedUrl)
    }
}
