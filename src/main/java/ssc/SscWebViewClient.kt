/*
 * Adds a load-time watchdog to SwiperWebViewClient. resume starts one coroutine in the caller's
 * scope that waits timeout seconds, and onPageFinished and pause cancel it.
 */
package ssc

import android.app.Activity
import android.webkit.WebView
import app.usecase.UrlOpener
import app.web.SwiperWebViewClient
import bridge.EventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The SSC page's client: the app's web-view URL handling, and a load timeout. While the screen is
 * in front ([resume]) and a page is still loading, [pageListener] is called once [timeout]
 * seconds pass without the page finishing; [pause] stops the wait. A timeout of 0 never calls it.
 */
class SscWebViewClient(
    activity: Activity,
    navigator: EventSender,
    openDeeplinkUrlUseCase: UrlOpener,
    private val timeout: Int,
) : SwiperWebViewClient(activity, navigator, openDeeplinkUrlUseCase) {

    var pageListener: (() -> Unit)? = null

    /**
     * Set false on the first finished page and never set back, so later resumes start no wait.
     */
    private var loading = true
    private var wait: Job? = null

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        loading = false
        wait?.cancel()
    }

    fun pause() {
        wait?.cancel()
    }

    fun resume(scope: CoroutineScope) {
        wait?.cancel()
        if (timeout <= 0 || !loading) return
        wait = scope.launch {
            // The Long multiplier keeps the milliseconds from overflowing Int, so 30 becomes
            // 30000L. Each resume waits the full time again, not what was left.
            delay(timeout * 1000L)
            if (loading) pageListener?.invoke()
        }
    }
}
