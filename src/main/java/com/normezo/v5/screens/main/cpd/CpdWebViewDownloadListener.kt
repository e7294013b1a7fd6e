/*
 * Handles a file download started in the WebView by enqueuing a DownloadManager request that
 * carries the page's cookies and user agent. The file is saved in the app's external Downloads
 * directory under a name taken from the URL's last path segment. That name is also stored on the
 * activity's cpdUrl, and a toast tells the user the download has begun.
 */
package com.normezo.v5.screens.main.cpd

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.normezo.R

class CpdWebViewDownloadListener(private val activity: CpdWebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?,
                                 mimetype: String?, contentLength: Long) {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setMimeType(mimetype)
        // Cookies for the URL are forwarded so that downloads needing the WebView's session can be
        // served.
        val cookie = CookieManager.getInstance().getCookie(url)
        request.addRequestHeader("cookie", cookie)
        // Last non-empty path segment of the URL becomes the file name
        val segments = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The chosen name is stored on the activity before the request uses it as its destination
        // file name.
        activity.cpdUrl = fileNameFor(segments[segments.size - 1], url, contentDisposition, mimetype)
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription(activity.getString(R.string.load_downloading))
        // The notification title comes from guessFileName on its own, so it can differ from the
        // saved file name.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))

        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The app-specific external directory needs no storage permission, and the file lands in
        // its Downloads subfolder.
        request.setDestinationInExternalFilesDir(
            activity,
            Environment.DIRECTORY_DOWNLOADS,
            activity.cpdUrl
        )
        val downloadManager
                = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.load_downloading),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Checks the decoded segment but returns the raw one, so "my%20file.pdf" is kept as written.
     * It falls back to guessFileName when the decoded segment is empty, ".", "..", or contains a
     * slash or backslash. For example, "a%2Fb" decodes to "a/b" and takes the fallback.
     */
    private fun fileNameFor(segment: String, url: String, contentDisposition: String?,
                            mimetype: String?): String {
        val decoded = Uri.decode(segment)
        return if (decoded.isEmpty() || decoded == "." || decoded == ".."
            || decoded.contains('/') || decoded.contains('\\')) {
            URLUtil.guessFileName(url, contentDisposition, mimetype)
        } else {
            segment
        }
    }
}
