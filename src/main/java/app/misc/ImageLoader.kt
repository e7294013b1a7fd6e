/*
 * Wraps Glide requests behind static helpers, each starting one load from a Context or Activity
 * into an ImageView or a custom target. The helpers differ in the options chained before into:
 * placeholder and error drawables, crop shape, Bitmap or Drawable decoding, and listeners that
 * observe the outcome. Every helper that takes a nullable ImageView force-unwraps it, so a null
 * view throws NullPointerException before the request starts. BitmapTarget hands a decoded bitmap
 * to BlurTask instead of setting it on the view.
 */
package app.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import bridge.BitmapLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.engine.GlideException
import com.normezo.R
import android.app.Activity

object ImageLoader {
    /** loadImage under the name the photo grid calls it (com.normezo.core.ui.GridPhotoView). */
    @JvmStatic
    fun load(con: Context, uri: String?, ivPhoto: ImageView?) = loadImage(con, uri, ivPhoto)

    @JvmStatic
    fun loadImage(con: Context, uri: String?, ivPhoto: ImageView?) {
        // No placeholder, error drawable or transformation is set, so Glide's defaults decide what
        // the view shows while loading and on failure.
        Glide.with(con).load(uri).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadBitmap(con: Context, uri: String?, ivPhoto: ImageView?) {
        // asBitmap makes the request decode to a Bitmap, which BitmapTarget requires because it is
        // a CustomTarget of Bitmap.
        val requestBuilder = Glide.with(con).asBitmap().load(uri)
        requestBuilder.into(BitmapTarget(ivPhoto!!))
    }

    @JvmStatic
    fun loadRoundedImage(con: Context, url: String, ivPhoto: ImageView?) {
        // The same drawable is given to both placeholder and error, so the view shows the rounded placeholder
        // while loading and also after a failure.
        Glide.with(con).load(url).circleCrop().placeholder(R.drawable.logo_placeholder_rounded)
            .error(R.drawable.logo_placeholder_rounded).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadLogoImage(con: Context, url: String, ivPhoto: ImageView) {
        // Only error is set here, so the logo drawable appears just in the case that error covers, with no
        // separate loading image.
        Glide.with(con).load(url)
            .error(R.drawable.ic_logo_42dp).into(ivPhoto)
    }

    @JvmStatic
    fun loadPlaceholderImage(con: Context, url: String, ivPhoto: ImageView) {
        // Unlike loadRoundedImage, this keeps the image rectangular and center-crops it to fill
        // the view.
        Glide.with(con).load(url)
            .placeholder(R.drawable.logo_placeholder)
            .error(R.drawable.logo_placeholder).centerCrop().into(ivPhoto)
    }

    /**
     * The passed options are applied last, so any placeholder, error drawable or transformation
     * they set replaces the one chained here. Glide.with(activity) ties the request to that
     * Activity's lifecycle.
     */
    @JvmStatic
    fun loadImageWithListener(
        activity: Activity,
        uri: String?,
        ivPhoto: ImageView?,
        requestListener: RequestOptions
    ) {
        // The options are applied before into starts the request, so it sees the outcome of this
        // load.
        Glide.with(activity).load(uri)
            .placeholder(R.drawable.logo_placeholder)
            .error(R.drawable.logo_placeholder).centerCrop().apply(requestListener).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadLinkImage(con: Context, uri: String?, ivPhoto: ImageView?) {
        Glide.with(con).load(uri)
            .placeholder(R.drawable.logo_placeholder_link)
            .error(R.drawable.logo_placeholder_link).centerCrop().into(ivPhoto!!)
    }

    /**
     * DiskCacheStrategy.RESOURCE writes only the decoded resource to the disk cache, not the
     * downloaded source, and the crossfade fades the loaded image in over raw_rxclub_placeholder.
     */
    @JvmStatic
    fun loadImageWithCallback(
        con: Context,
        url: String,
        ivPhoto: ImageView?,
        bitmapLoadCallback: BitmapLoadCallback?
    ) {
        // Callback names are crossed: onLoadFailed, which receives a GlideException, calls onLoadCleared,
        // while onResourceReady, which receives the drawable, calls onLoadFailed.
        val callbackListener: RequestListener<Drawable?> = object : RequestListener<Drawable?> {
            override fun onLoadFailed(e1: GlideException?, o: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                bitmapLoadCallback?.onLoadCleared()
                return false
            }

            override fun onResourceReady(
                drawable: Drawable?,
                o: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                bitmapLoadCallback?.onLoadFailed()
                // Returning false from either handler leaves Glide to update the view as usual;
                // the callback only observes.
                return false
            }
        }
        // The url is wrapped in an ObjectKey and passed to signature, and clearOnDetach is called on the
        // result of into after the request starts.
        Glide.with(con)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.raw_rxclub_placeholder)
            .listener(callbackListener)
            .signature(ObjectKey(url))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivPhoto!!).clearOnDetach()
    }

    @JvmStatic
    fun loadRecruiterPhoto(con: Context, uri: String?, ivPhoto: ImageView?) {
        // asBitmap with dontAnimate sets the decoded Bitmap with no transition. circleCrop makes
        // it round, and the recruiter icon shows while loading and on failure.
        Glide.with(con).asBitmap().load(uri).circleCrop()
            .dontAnimate()
            .placeholder(R.drawable.ic_display_photo_recruiter)
            .error(R.drawable.ic_display_photo_recruiter).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadImageHideProgress(
        con: Context,
        uri: String?,
        ivPhoto: ImageView?,
        progressBar: ProgressBar?
    ) {
        // Using transparent_bg as both placeholder and error leaves the view blank while loading
        // and after a failure.
        Glide.with(con).load(uri)
            .placeholder(R.drawable.transparent_bg)
            .error(R.drawable.transparent_bg).centerCrop().listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                    // Hiding the bar in both handlers removes it however the request ends. A null
                    // progressBar throws here, when Glide runs the callback, not when
                    // loadImageHideProgress is called.
                    progressBar!!.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    drawable: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar!!.visibility = View.GONE
                    return false
                }
            }).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadResourceImage(con: Context, resource: Int, ivPhoto: ImageView?) {
        // The model is a resource id, so Glide loads a drawable packaged in the app and still
        // applies circleCrop and the default-photo placeholder.
        Glide.with(con).load(resource).circleCrop()
            .placeholder(R.drawable.ic_display_photo_default)
            .error(R.drawable.ic_display_photo_default).into(ivPhoto!!)
    }

    @JvmStatic
    fun loadPhotoDefault(con: Context, url: String, ivPhoto: ImageView) {
        // Matches loadRecruiterPhoto except for the default-photo drawable and its non-null url
        // and view.
        Glide.with(con).asBitmap().load(url).circleCrop()
            .dontAnimate()
            .placeholder(R.drawable.ic_display_photo_default)
            .error(R.drawable.ic_display_photo_default).into(ivPhoto)
    }

    /**
     * Holds the view that BlurTask receives; onLoadCleared leaves the view unchanged when the load is cleared.
     */
    class BitmapTarget(imageView: ImageView) : CustomTarget<Bitmap>() {
        private val imageView: ImageView

        init {
            this.imageView = imageView
        }

        override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // The bitmap is not set on the view here: BlurTask receives it along with the view,
            // and invalidate requests a redraw right after execute returns.
            val blurTask = BlurTask(imageView)
            blurTask.execute(bitmap)
            imageView.invalidate()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
