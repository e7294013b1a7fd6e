/*
 * Handles a webview download request by copying its url, user agent, content disposition and MIME
 * type into the DownloadActivityBase, then starts the download at once if writing storage is
 * allowed, otherwise asks for that permission.
 */
package app.post.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


public final class WebDownloadListener implements DownloadListener {
    public final DownloadActivityBase fragment;

    public WebDownloadListener(DownloadActivityBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadActivityBase fragment = this.fragment;
        fragment.url = downloadUrl;
        fragment.userAgent = userAgent;
        fragment.contentDisposition = contentDisposition;
        // The reported MIME type is used
        fragment.mimeType = mimeType;
        int sdkInt = Build.VERSION.SDK_INT;
        // Before Android M, permissions are granted at install time, so only newer versions need
        // the runtime check.
        if (sdkInt < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(fragment, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            fragment.startDownload();
        } else {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (sdkInt >= Build.VERSION_CODES.M) {
                // The download is not started here; the permission result comes back with request
                // code 6973.
                ActivityCompat.requestPermissions(fragment, permissions, 6973);
            }
        }
    }
}
