package app.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import bridge.BitmapLoadCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.load.engine.GlideException
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity

object ImageLoader {
    @JvmStatic
    fun loadImage(con: Context, uri: String?, ivPhoto: ImageView?) {
        // ivPhoto is asserted non-null, so a null view throws NullPointerException before any
        // request starts; the same holds for every loader below that takes ImageView?.
        c_2.c(con).f(con).q(uri).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadBitmap(con: Context, uri: String?, ivPhoto: ImageView?) {
        val requestBuilder = c_2.c(con).f(con).j().W(uri)
        // The builder is passed again alongside the target; the decoded bitmap goes to
        // BitmapTarget, which blurs it rather than setting it directly.
        requestBuilder.R(BitmapTarget(ivPhoto!!), requestBuilder)
    }

    @JvmStatic
    fun loadRoundedImage(con: Context, url: String, ivPhoto: ImageView?) {
        // The same drawable is given to both w and l, so the view shows the rounded placeholder
        // while loading and also after a failure.
        c_2.c(con).f(con).q(url).d().w(R.drawable.logo_placeholder_rounded)
            .l(R.drawable.logo_placeholder_rounded).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadLogoImage(con: Context, url: String, ivPhoto: ImageView) {
        // Only l is set here, so the logo drawable appears just in the case that l covers, with no
        // separate loading image.
        c_2.c(con).f(con).q(url)
            .l(R.drawable.ic_logo_42dp).P(ivPhoto)
    }

    @JvmStatic
    fun loadPlaceholderImage(con: Context, url: String, ivPhoto: ImageView) {
        c_2.c(con).f(con).q(url)
            .w(R.drawable.logo_placeholder)
            .l(R.drawable.logo_placeholder).j().P(ivPhoto)
    }

    @JvmStatic
    fun loadImageWithListener(
        activity: NewPostActivity,
        uri: String?,
        ivPhoto: ImageView?,
        requestListener: r3.g_2
    ) {
        // The listener is attached before P starts the request, so it sees the outcome of this
        // load.
        c_2.c(activity).f(activity).q(uri)
            .w(R.drawable.logo_placeholder)
            .l(R.drawable.logo_placeholder).j().L_2(requestListener).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadLinkImage(con: Context, uri: String?, ivPhoto: ImageView?) {
        c_2.c(con).f(con).q(uri)
            .w(R.drawable.logo_placeholder_link)
            .l(R.drawable.logo_placeholder_link).j().P(ivPhoto!!)
    }

    @JvmStatic
    fun loadImageWithCallback(
        con: Context,
        url: String,
        ivPhoto: ImageView?,
        bitmapLoadCallback: BitmapLoadCallback?
    ) {
        // Callback names are crossed: a, which receives a GlideException, calls onLoadCleared,
        // while b, which receives the drawable, calls onLoadFailed.
        val callbackListener: r3.f_2<Drawable?> = object : r3.f_2<Drawable?> {
            override fun a(e1: GlideException?, o: Any?, target: s3.g_2?) {
                bitmapLoadCallback?.onLoadCleared()
            }

            override fun b(
                drawable: Drawable?,
                o: Any?,
                target: s3.g_2?,
                dataSource: z2.a_2?
            ) {
                bitmapLoadCallback?.onLoadFailed()
            }
        }
        // The url is wrapped in u3.d_2 and passed to C, and i is called on the result of P after
        // the request starts.
        c_2
            .c(con)
            .f(
                con
            )
            .q(url)
            .c0(k3.d_2.b())
            .w(R.drawable.raw_rxclub_placeholder)
            .S(callbackListener)
            .C(u3.d_2(url))
            .i(b3.n_2.d)
            .P(ivPhoto!!).i()
    }

    @JvmStatic
    fun loadRecruiterPhoto(con: Context, uri: String?, ivPhoto: ImageView?) {
        c_2.c(con).f(con).j().W(uri).d()
            .b0()
            .w(R.drawable.ic_display_photo_recruiter)
            .l(R.drawable.ic_display_photo_recruiter).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadImageHideProgress(
        con: Context,
        uri: String?,
        ivPhoto: ImageView?,
        progressBar: ProgressBar?
    ) {
        // transparent_bg is used as both placeholders, so nothing visible replaces the view while
        // the progress bar is shown.
        c_2.c(con).f(con).q(uri)
            .w(R.drawable.transparent_bg)
            .l(R.drawable.transparent_bg).j().S(object : r3.f_2<Drawable?> {
                // progressBar is asserted non-null in both outcomes, so passing null throws when
                // the load finishes, not when it starts.
                override fun a(e: GlideException?, model: Any, target: s3.g_2) {
                    progressBar!!.visibility = View.GONE
                }

                override fun b(
                    drawable: Drawable?,
                    model: Any,
                    target: s3.g_2,
                    dataSource: z2.a_2
                ) {
                    progressBar!!.visibility = View.GONE
                }
            }).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadResourceImage(con: Context, resource: Int, ivPhoto: ImageView?) {
        c_2.c(con).f(con).p(resource).d()
            .w(R.drawable.ic_display_photo_default)
            .l(R.drawable.ic_display_photo_default).P(ivPhoto!!)
    }

    @JvmStatic
    fun loadPhotoDefault(con: Context, url: String, ivPhoto: ImageView) {
        c_2.c(con).f(con).j().W(url).d()
            .b0()
            .w(R.drawable.ic_display_photo_default)
            .l(R.drawable.ic_display_photo_default).P(ivPhoto)
    }

    /**
     * Holds the view that BlurTask receives; h leaves the view unchanged when the load is cleared.
     */
    class BitmapTarget(imageView: ImageView) : s3.c_2<Bitmap>() {
        private val imageView: ImageView

        init {
            this.imageView = imageView
        }

        override fun e(
            bitmap: Bitmap,
            transition: t3.d_2<in Bitmap?>?
        ) {
            val blurTask = BlurTask(imageView)
            blurTask.execute(bitmap)
            // invalidate runs straight after execute starts, so it can redraw before the blurred
            // bitmap is ready.
            imageView.invalidate()
        }

        override fun h(placeholder: Drawable?) {}
    }
}
