package com.normezo.v5.screens.events.view

import android.Manifest
import android.hardware.Camera
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.normezo.view.activity.BaseActivity
import com.normezo.R
import app.lifecycle.LifecycleCallbacks
import app.permission2.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import app.permission.PermissionRequestBuilder
import com.google.zxing.Result
import io.reactivex.disposables.CompositeDisposable
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.events.EventsViewModel

/**
 * Wraps the QR scanner view and hands scan results to the hosting activity through
 * LifecycleCallbacks.Callback.
 */
class ScanQRActivityViewImpl(private var scanner: ZXingScannerView, private var viewModel: EventsViewModel) : LifecycleCallbacks, ZXingScannerView.ResultHandler {

    lateinit var rootView: View
    private var listener: LifecycleCallbacks.Callback? = null
    private val disposables = CompositeDisposable()
    private var permissionRequested = false

    override fun handleResult(rawResult: Result?) {
        // A null result is dropped; a result with null contents is passed on as an empty string.
        rawResult?.let { listener?.onResult(it.text ?: "") }
    }

    override fun createView(activity: BaseActivity) : View {
        scanner.setLaserEnabled(false)
        scanner.setResultHandler(this)
        // Inflated with no parent, so layout params from the root of the layout file are not
        // applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_scan_qr, null)
        rootView.findViewById<RelativeLayout>(R.id.relativelayout_qr_scanner).addView(scanner)
        if (activity is LifecycleCallbacks.Callback) {
            listener = activity
        }
        activity.setSupportActionBar(rootView.findViewById<Toolbar>(R.id.toolbar_events))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.title = "Scan Code"
        activity.lifecycle.addObserver(this)
        // Added to the bag once here and never disposed in this class.
        // Once a scan has been handled the scanner takes the next code (ZXingScannerView stops
        // decoding after each result until its preview is resumed).
        disposables.add(viewModel.scannedData.subscribe({ scanner.resumeCameraPreview(this) }, { it.printStackTrace() }))
        return rootView
    }

    override fun onResume() {
        // Checked on every resume because the permission can be revoked while the screen is
        // paused; without it the grant callback starts the camera.
        if (TedPermissionUtil.isGranted(Manifest.permission.CAMERA)) {
            startCamera()
        } else if (!permissionRequested) {
            permissionRequested = true
            val manager: PermissionRequestBuilder = PermissionRequestBuilder()
            manager.listener = permissionListener
            manager.rationale = ""
            manager.permissions = arrayOf(Manifest.permission.CAMERA)
            manager.start()
        }
    }

    /**
     * Releases the camera on pause so that startCamera on the next resume can reopen it.
     */
    override fun onPause() {
        scanner.stopCamera()
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    private fun startCamera() {
        // Set again because createView sets it only once and the camera is restarted on every
        // resume.
        scanner.setResultHandler(this)
        var selectedCamera: Int = -1
        val numberOfCameras: Int = Camera.getNumberOfCameras()
        val cameraInfo: Camera.CameraInfo = Camera.CameraInfo()
        // Takes the first back-facing camera, otherwise the last camera checked
        for ( i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                selectedCamera = i
                break;
            }
            selectedCamera = i
        }
        // The scanner opens the camera on its own handler thread (created lazily, reused across
        // resumes). With no cameras the index stays -1 and is still passed on.
        scanner.startCamera(selectedCamera)
    }

    private val permissionListener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            startCamera()
        }

        // Nothing happens on denial; the preview stays empty and the request is not repeated.
        override fun onPermissionDenied(denied: List<String>?) {
        }
    }

}
