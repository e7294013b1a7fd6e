package com.normezo.v5.screens.events.view

import android.Manifest
import android.hardware.Camera
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.normezo.view.activity.BaseActivity
import camera.CameraHandler
import camera.CameraOpenTask
import com.normezo.R
import errors.ErrorConsumer
import app.lifecycle.LifecycleCallbacks
import observers.ScanObserver
import permission.PermissionContext
import permission.PermissionListener
import app.permission.PermissionRequestBuilder
import result.ScanResult
import io.reactivex.disposables.CompositeDisposable
import scanner.QrScannerView
import app.events.EventsViewModel

/**
 * Wraps the QR scanner view and hands scan results to the hosting activity through
 * LifecycleCallbacks.Callback.
 */
class ScanQRActivityViewImpl(private var scanner: QrScannerView, private var viewModel: EventsViewModel) : LifecycleCallbacks, QrScannerView.ResultHandler {

    lateinit var rootView: View
    private var listener: LifecycleCallbacks.Callback? = null
    private val disposables = CompositeDisposable()

    override fun onScanResult(rawResult: ScanResult?) {
        // A null result is dropped; a result with null contents is passed on as an empty string.
        rawResult?.let { listener?.onResult(it.contents ?: "") }
    }

    override fun createView(activity: BaseActivity) : View {
        scanner.setLaserEnabled(false)
        scanner.setResultHandler(this)
        // Inflated with no parent, so layout params from the root of the layout file are not
        // applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_scan_qr, null)
        rootView.findViewById<RelativeLayout>(R.id.relativelayout_qr_scanner).addView(scanner)
        if (activity is LifecycleCallbacks.Callback) {
            listener = activity as LifecycleCallbacks.Callback
        }
        activity.setSupportActionBar(rootView.findViewById<Toolbar>(R.id.toolbar_events))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.title = "Scan Code"
        activity.lifecycle.addObserver(this)
        // Added to the bag once here and never disposed in this class.
        disposables.add(viewModel.scannedData.subscribe(ScanObserver(1, this), ErrorConsumer()))
        return rootView
    }

    override fun onResume() {
        // Checked on every resume because the permission can be revoked while the screen is
        // paused; without it the grant callback starts the camera.
        if (PermissionContext.checkRequiredPermissions(Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            val manager: PermissionRequestBuilder = PermissionRequestBuilder()
            manager.setListener(permissionListener)
            manager.setRationale("")
            manager.setPermissions(Manifest.permission.CAMERA)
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
        // The handler is created lazily and reused across resumes.
        if (scanner.cameraHandler == null) {
            scanner.cameraHandler = CameraHandler(scanner)
        }
        // Opening is posted to the handler's looper, so the camera opens off the calling thread.
        // With no cameras the index stays -1 and is still passed on.
        Handler(scanner.cameraHandler!!.looper).post(CameraOpenTask(scanner.cameraHandler!!, selectedCamera))
    }

    private val permissionListener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            startCamera()
        }

        // Nothing happens on denial; the preview stays empty until the next resume asks again.
        override fun onPermissionDenied(denied: MutableList<String>?) {
        }
    }

}
