/*
 * Builds session-filled URLs and opens them in a chosen web view target.
 */
package app.validation

import app.usecase.UrlOpener.OpenTarget

interface WebLauncherApi {
    fun buildUrl(url: String, refresh: Boolean, sendTokens: Boolean): String
    fun launch(url: String, refresh: Boolean, sendTokens: Boolean, type: OpenTarget, title: String)
}
