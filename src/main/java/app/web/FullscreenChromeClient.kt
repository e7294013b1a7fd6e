/*
 * Handles requests from web content that reach outside the page frame. HTML5 fullscreen video is
 * moved from the WebView into customViewContainer, with the activity forced to landscape and
 * fullscreen, and is moved back in portrait when hidden. File inputs are answered with a chooser
 * that combines an image picker with a camera capture. onShowCustomView must run before
 * onHideCustomView, which returns early when no view is shown. The companion fields are static, so
 * the active fullscreen view, the pending file callback and the camera photo path are shared by
 * all instances and readable outside the class.
 */
package app.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.misc.PermissionUtils
import com.normezo.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FullscreenChromeClient(private val activity: Activity, private val webView: WebView,
                             private val customViewContainer: FrameLayout,
                             private val videoLayout: RelativeLayout?) : WebChromeClient() {
    
    private var videoProgressView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    
    /**
     * Creates an empty .jpg in the app's external Pictures folder, named with an IMG_ prefix, a
     * yyyyMMdd_HHmmss time stamp and a random suffix added by createTempFile. It records the path,
     * prefixed with file:, in currentPhotoPath. When the external files dir is unavailable it
     * returns null and leaves currentPhotoPath unchanged.
     */
    @Throws(IOException::class)
    fun createImageFile(): File? {
        val timeStamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "IMG_"+ timeStamp + "_"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var imageFile: File? = null
        if (storageDir != null) {
            imageFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
            currentPhotoPath = "file:" + imageFile.absolutePath
        }
        
        return imageFile
    }
    
    override fun getVideoLoadingProgressView(): View? {
        // The view is inflated once and reused for later videos; the null parent means no layout
        // params come from a root.
        if (videoProgressView == null) {
            val inflater = LayoutInflater.from(activity)
            videoProgressView = inflater.inflate(R.layout.video_progress, null)
        }
        
        return videoProgressView
    }
    
    override fun onHideCustomView() {
        super.onHideCustomView()
        // Nothing is shown, so there is no view to remove and no callback to answer.
        if (customView == null) {
            return
        }
        webView.visibility = View.VISIBLE
        customViewContainer.visibility = View.GONE
        
        if (videoLayout != null && videoLayout.visibility == View.VISIBLE) {
            videoLayout.visibility = View.VISIBLE
        } else {
            videoLayout?.visibility = View.GONE
        }
        
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        customView!!.visibility = View.GONE
        
        // Remove the custom view from its container.
        customViewContainer.removeView(customView)
        // Tells WebView the custom view is gone, then clears customView so the next
        // onShowCustomView is accepted.
        customViewCallback?.onCustomViewHidden()
        
        customView = null
    }
    
    override fun onReceivedTitle(view: WebView, title: String) {
        activity.window.setTitle(title)
    }
    
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        // The requested orientation is ignored; the two-argument overload always locks landscape.
        this.onShowCustomView(view, callback)
    }
    
    override fun onShowFileChooser(
        mWebView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // If any of the three permissions is missing, they are requested (runtime requests exist
        // only from API 23) and the chooser is cancelled by answering the callback with null.
        // Returning true after answering the callback is what WebView expects, so the user has to
        // pick again after granting.
        if (!PermissionUtils.hasPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) || !PermissionUtils.hasPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || !PermissionUtils
                .hasPermission(activity, Manifest.permission.CAMERA)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat
                    .requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ),
                        6974
                    )
            }
            
            filePathCallback.onReceiveValue(null)
            return true
        } else {
            // A callback still pending from an earlier chooser is answered with null before it is
            // replaced, so it is not left waiting.
            if (Companion.filePathCallback != null) {
                Companion.filePathCallback!!.onReceiveValue(null)
            }
            Companion.filePathCallback = filePathCallback
            
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Log.e("ErrorCreatingFile", "Unable to create Image File", ex)
                }
                
                // Attach the output location only if the File was successfully created
                if (photoFile != null) {
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), photoFile)
                    )
                } else {
                    Log.e("ErrorCreatingFile", "File is not successfully created")
                }
            } else {
                Log.e("IntentCamera", "Resolve activity is null")
            }
            
            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentSelectionIntent.type = "image/*"
            
            // The camera intent is offered even when no camera app resolved or the photo file
            // failed; in that case it carries no output location.
            val intentArray: Array<Intent> = arrayOf(takePictureIntent)
            
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            
            // The picked content or photo comes back through the activity's result callback under
            // request code 100.
            activity.startActivityForResult(chooserIntent, 100)
        }
        
        return true
    }
    
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // customView is static, so only one fullscreen view exists across all instances.
        customView = view
        
        // Hide the content view.
        webView.visibility = View.GONE
        
        // Show the custom view container.
        customViewContainer.visibility = View.VISIBLE
        videoLayout?.visibility = View.GONE
        customViewContainer.addView(customView)
        
        // Landscape and the fullscreen flag stay in place until onHideCustomView resets them to
        // portrait and visible.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        
        customViewCallback = callback
    }
    
    /**
     * This static state is read by onShowCustomView, onHideCustomView and onShowFileChooser;
     * filePathCallback and currentPhotoPath stay set after the chooser launches.
     */
    companion object {
        var customView: View? = null
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        var currentPhotoPath: String? = null
    }
}
