/*
 * Adapts the events of a Glide Drawable request to a BitmapLoadCallback. Each handler calls the
 * callback only when one was given, and both handlers return false.
 */
package app.misc

import android.graphics.drawable.Drawable

import bridge.BitmapLoadCallback
import com.bumptech.glide.load.engine.GlideException

class CallbackRequestListener(callback: BitmapLoadCallback?) : com.bumptech.glide.request.RequestListener<Drawable> {
    @JvmField
    val callback: BitmapLoadCallback? = callback

    override fun onLoadFailed(e: GlideException?, o: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
        callback?.onLoadCleared()
        // Returning false leaves Glide's normal failure handling in place, so the target still
        // receives its error drawable.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        o: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onLoadFailed()
        return false
    }
}
