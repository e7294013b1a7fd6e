package app.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.newsfeed.actions.AccountIconCallback
import bridge.BitmapLoadCallback

/**
 * Target that hands the loaded bitmap to the callback as a drawable.
 */
class CallbackTarget(callback: AccountIconCallback?, context: Context) :
    s3.c_2<Bitmap>() {
    @JvmField
    val callback: BitmapLoadCallback? = callback

    @JvmField
    val context: Context = context

    /**
     * A null callback turns a finished load into a no-op; otherwise the bitmap is wrapped with
     * this context's resources so it keeps display density.
     */
    override fun e(bitmap: Bitmap, transition: t3.d_2<in Bitmap?>?) {
        if (callback != null) {
            val bfProfileURL = BitmapDrawable(context.resources, bitmap)
            callback.onBitmapLoaded(bfProfileURL)
        }
    }

    override fun h(placeholder: Drawable?) {}
}
