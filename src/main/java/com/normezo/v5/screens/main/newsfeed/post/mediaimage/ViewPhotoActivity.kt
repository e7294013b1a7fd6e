/*
 * Shows a swipeable full-screen gallery of photo URLs passed in the intent and lets the user save
 * the page in view to the device. onCreate takes the "photos" list, or wraps the single "photo"
 * extra in a list, then builds PhotoPagerAdapter and moves to the "position" extra. The options
 * button and a long press on any page both go through checkPermissionsAndSave. On API 23 and
 * above, that method opens the save dialog only when both storage permissions are held; otherwise
 * it hands the request to PermissionRequestBuilder with ViewPhotoHandler as listener. The dialog's
 * single option loads the current page's URL with Glide as a bitmap into SaveImageTarget, and
 * optionsDialog is shared with onStop so the open dialog can be dismissed.
 */
package com.normezo.v5.screens.main.newsfeed.post.mediaimage

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import app.analytics.Analytics as AnalyticsTracker
import app.logging.AppUtils
import app.misc.ImageLoader
import app.misc.SaveImageTarget
import app.permission.PermissionRequestBuilder
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import app.report.OptionDialogs
import app.upload.ViewPhotoHandler
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import app.analytics.Analytics
import com.normezo.R
import com.normezo.view.widget.PhotoSafeViewPager

class ViewPhotoActivity : AppCompatActivity() {
    var photoAdapter: PhotoPagerAdapter? = null
    var environmentLabel: TextView? = null
    var optionsDialog: AlertDialog? = null

    companion object {
        const val DEFAULT_INDEX = 0
        const val START_POSITION = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_photo)
        // The screen view is recorded on every onCreate, so a recreated activity, for example
        // after rotation, records it again.
        Analytics.with(AnalyticsTracker.context)
                .screen("screen_view_photo", null as com.segment.analytics.Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_view_photo")

        environmentLabel = findViewById<View>(R.id.environment) as TextView?
        environmentLabel?.visibility = View.GONE
        environmentLabel?.text = "production"

        val firstPhoto = intent.getStringExtra("photo")
        var photos = intent.getStringArrayListExtra("photos")
        // With no list in the intent, the single "photo" extra becomes a one-item list, and the
        // default position START_POSITION (0) points at that photo.
        if (photos == null) {
            photos = ArrayList()
            photos.add(firstPhoto)
        }

        findViewCached<FrameLayout>(R.id.flBack)!!.setOnClickListener {
            finish()
        }
        findViewCached<FrameLayout>(R.id.flOptions)!!.setOnClickListener {
            checkPermissionsAndSave()
        }

        photoAdapter = PhotoPagerAdapter(this, photos)
        findViewCached<PhotoSafeViewPager>(R.id.vpPhotos)!!.adapter = photoAdapter
        // Set after the adapter is attached, because ViewPager ignores setCurrentItem while it has
        // no adapter or no items.
        findViewCached<PhotoSafeViewPager>(R.id.vpPhotos)!!.currentItem = intent.getIntExtra("position", START_POSITION)
    }

    // Storage access is requested first; the save dialog opens once nothing is denied
    fun checkPermissionsAndSave() {
        // Runtime permissions exist only from API 23 (M); on older versions the dialog opens at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // none { ... } is true only when neither permission is denied, so a single missing
            // permission sends the request for both.
            if (arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).none { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
            ) {
                showSaveOptionsDialog()
            } else {
                // The user's answer goes to ViewPhotoHandler, built with this activity; this
                // method returns without waiting for it.
                PermissionRequestBuilder()
                    .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .setPermissionListener(ViewPhotoHandler(this))
                    .setRationaleMessage(getString(R.string.required_permissions))
                    .start()
            }
        } else {
            showSaveOptionsDialog()
        }
    }

    fun showSaveOptionsDialog() {
        val options = ArrayList<OptionDialogs.Option>()
        // The id 0 ties this entry to the `0 ->` branch in the listener below.
        options.add(OptionDialogs.Option(getString(R.string.all_savetophone), 0))
        // A dialog still showing from an earlier tap or long press is dismissed first, so dialogs
        // do not stack.
        if (optionsDialog != null) {
            optionsDialog!!.dismiss()
        }
        optionsDialog = null
        OptionDialogs.showOptions(
                this,
                options,
                object : OptionDialogs.OnOptionSelectedListener {
                    override fun onSelected(option: Int) {
                        when (option) {
                            0 -> {
                                // The current item is read when the option is picked, so the photo
                                // saved is the one in view at that moment, not when the dialog
                                // opened.
                                val photo = photoAdapter!!.mPhotos[findViewCached<PhotoSafeViewPager>(R.id.vpPhotos)!!.currentItem]
                                Glide.with(this@ViewPhotoActivity)
                                        .asBitmap()
                                        .load(photo)
                                        .into(SaveImageTarget(this@ViewPhotoActivity))
                            }
                        }
                    }
                })
        // Keeps the dialog that OptionDialogs reports as current, so onStop and the next call can
        // dismiss it.
        optionsDialog = OptionDialogs.currentDialog
    }

    override fun onStop() {
        super.onStop()

        // The reference is kept after dismissing; showSaveOptionsDialog clears and replaces it on
        // the next open.
        if (optionsDialog != null) {
            optionsDialog!!.dismiss()
        }
    }

    /**
     * Views looked up by id, filled lazily by findViewCached and kept for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Checks viewCache first and falls back to findViewById, caching only a non-null result, so an
     * id missing from the layout is searched again on each call. The cast to T is unchecked, so
     * asking for the wrong type fails only where the result is used.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        var view: T? = viewCache[id] as T?
        if (view == null) {
            view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Inner so that a long press on a page can call the activity's checkPermissionsAndSave. Each
     * page view is inflated per position and is also the key object ViewPager keeps for that page.
     */
    inner class PhotoPagerAdapter(val mContext: Context, val mPhotos: ArrayList<String>) : PagerAdapter() {
        private val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return mPhotos.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.pager_item_photo_preview, container, false)
            val ivPhoto = view.findViewById<PhotoView>(R.id.ivPhoto)
            val pbLoading = view.findViewById<ProgressBar>(R.id.pbLoading)

            val photo = mPhotos[position]
            // No image load is started for an empty URL.
            if (photo.isNotEmpty()) {
                ImageLoader.loadImageHideProgress(mContext, photo, ivPhoto, pbLoading)
            }
            ivPhoto.setOnLongClickListener { checkPermissionsAndSave(); true }

            container.addView(view)
            return view
        }

        /**
         * The cast assumes the root of pager_item_photo_preview is a FrameLayout, the same view
         * that instantiateItem returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as FrameLayout)
        }

        /**
         * instantiateItem returns the page view itself as the key, so a view matches its key when
         * the two are equal.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as FrameLayout
        }
    }
}
