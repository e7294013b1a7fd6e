package app.usecase

import app.validation.TextValidator
import app.validation.WebLauncher
import app.validation.WebLauncherApi
import remoteconfig.RemoteConfigReader
import validator.UrlValidator

/**
 * Determines how a given URL should be opened by the UI layer.
 *
 * The decision logic performs the following steps:
 * 1. Validate the URL format.
 * 2. Fetch the remote configuration to know which URLs are internally supported.
 * 3. Delegate platform-specific opening behavior to [WebLauncher].
 *
 * @param config Provides access to the current application configuration,
 *               including the list of supported internal webview URLs.
 * @param webLauncher Handles platform-specific navigation.
 * @param urlValidator Performs the validation of remote URLs.
 */
class UrlOpener(
    private val config: RemoteConfigReader,
    webLauncher: WebLauncher,
    urlValidator: UrlValidator,
) {
    /**
     * Held through the API and validator interfaces so only their contracts are used here.
     */
    private val navigator: WebLauncherApi = webLauncher
    private val urlChecker: TextValidator = urlValidator

    /**
     * Passed through unchanged to the launcher, which decides how each mode is shown.
     */
    enum class OpenTarget {
        FULLSCREEN,
        INTERNAL,
        POPUP,
    }
    /**
     * Shortcut for opening a URL in fullscreen mode without a popup title.
     */
    fun openFullscreen(url: String) {
        // An empty title is passed because only POPUP shows a title.
        open(OpenTarget.FULLSCREEN, url, "")
    }

    /**
     * Validates the provided URL, reads the latest application configuration,
     * determines whether the URL should be opened internally, and delegates
     * the navigation action to the platform-specific [WebLauncher].
     *
     * If the URL is blank or invalid, the request is ignored.
     *
     * @param type The target presentation mode (e.g., FULLSCREEN, POPUP, INTERNAL).
     * @param url The URL to open.
     * @param title A title for popup display.
     */
    fun open(type: OpenTarget, url: String, title: String) {
        // Blank URLs are dropped silently, with no callback or error to the caller.
        if (url.isNullOrBlank()) return
        if (!urlChecker.isValid(url)) return

        // Config is read on every call, so changes to the supported URL list apply to the next
        // open.
        val globalConfig = config.getGlobalConfig()

        val canOpenInWeb = globalConfig.supportedWebUrls.any { url.startsWith(it) }

        // The global isWebUrlSupported flag is passed separately from the per-URL match.
        navigator.launch(
            url,
            canOpenInWeb,
            globalConfig.isWebUrlSupported,
            type,
            title,
        )
    }

    /**
     * The URL as a web view loads it in place (SwiperWebViewClient's http links): its session
     * placeholders filled by the launcher exactly as [open] has them filled, with the same config
     * flags.
     */
    fun resolveUrl(url: String): String {
        val globalConfig = config.getGlobalConfig()
        val canOpenInWeb = globalConfig.supportedWebUrls.any { url.startsWith(it) }
        return navigator.buildUrl(url, canOpenInWeb, globalConfig.isWebUrlSupported)
    }
}
