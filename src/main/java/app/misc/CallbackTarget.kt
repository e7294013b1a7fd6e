/*
 * Receives a decoded Bitmap from a Glide request, wraps it in a BitmapDrawable built with the
 * context's resources so it takes the display density, and passes it to the callback's
 * onBitmapLoaded.
 */
package app.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import bridge.BitmapLoadCallback

/**
 * Target that hands the loaded bitmap to the callback as a drawable.
 */
class CallbackTarget(callback: BitmapLoadCallback?, context: Context) :
    com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
    @JvmField
    val callback: BitmapLoadCallback? = callback

    @JvmField
    val context: Context = context

    override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        // With a null callback the bitmap is dropped and no drawable is built.
        if (callback != null) {
            val bfProfileURL = BitmapDrawable(context.resources, bitmap)
            callback.onBitmapLoaded(bfProfileURL)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
