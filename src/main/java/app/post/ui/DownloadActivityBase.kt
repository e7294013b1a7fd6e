/*
 * Base activity that hands the file at url to the system DownloadManager, saving it in the public
 * Downloads folder with the page's cookies and the user agent sent along. Subclasses fill url,
 * userAgent, contentDisposition and mimeType, then call startDownload. A permission result under
 * request code 6973 calls startDownload again with those same fields. The app locale is reapplied
 * on create and on resume. setContentView is final and hides any view with id environment.
 */
package app.post.ui

import android.app.DownloadManager
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import app.logging.AppUtils
import app.ui.util.ToastUtils
import app.util.AppHelper
import app.utils.LocaleUtils
import com.normezo.R
import com.normezo.view.activity.BaseActivity
import androidx.core.util.PatternsCompat

abstract class DownloadActivityBase : BaseActivity() {

    var environmentLabel: TextView? = null

    @JvmField
    var url: String = ""
    @JvmField
    var userAgent: String = ""
    @JvmField
    var contentDisposition: String = ""
    @JvmField
    var mimeType: String = ""

    fun startDownload() {
        // Both checks must pass, or only a toast is shown and nothing is queued.
        if (!URLUtil.isValidUrl(url) || !PatternsCompat.WEB_URL.matcher(url).matches()) {
            ToastUtils.showToast(this, getString(R.string.error_invalid_url), Toast.LENGTH_SHORT)
            return
        }
        try {
            // The guessed name serves twice, in the content-disposition header and as the file
            // name in Downloads.
            val body = URLUtil.guessFileName(url, contentDisposition, mimeType)
            val request: DownloadManager.Request
            val cookie = CookieManager.getInstance().getCookie(url)
            request = DownloadManager.Request(Uri.parse(url))
            request.addRequestHeader("Cookie", cookie)
            request.addRequestHeader("User-Agent", this.userAgent)
            request.addRequestHeader("content-disposition", "attachment; filename=\"$body\"")
            request.setMimeType(mimeType)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, body)
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            Toast.makeText(this, getString(R.string.load_downloading), Toast.LENGTH_LONG).show()
        } catch (e: IllegalArgumentException) {
            ToastUtils.showToast(this, getString(R.string.error_invalid_url), Toast.LENGTH_SHORT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate so the screen is built with the chosen language.
        AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Retry the download once the permission is granted
            6973 -> {
                // Only the first result is checked; an empty array, as when the request is
                // interrupted, does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)
    }

    final override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        // A layout without an environment view leaves environmentLabel null and the safe calls do
        // nothing; any exception here is logged, not thrown.
        try {
            environmentLabel = findViewById(R.id.environment)
            environmentLabel?.visibility = View.GONE
            environmentLabel?.text = "production"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
