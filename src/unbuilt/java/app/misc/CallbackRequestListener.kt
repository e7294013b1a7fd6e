package app.misc

import android.graphics.drawable.Drawable
import app.main.ImageHolderCallback
import bridge.BitmapLoadCallback
import com.bumptech.glide.load.engine.GlideException

/**
 * As in ImageLoader, a failure (a) reports onLoadCleared and a success (b) reports onLoadFailed.
 */
class CallbackRequestListener(callback: ImageHolderCallback?) : r3.f_2<Drawable> {
    @JvmField
    val callback: BitmapLoadCallback? = callback

    override fun a(e: GlideException?, o: Any?, target: s3.g_2?) {
        callback?.onLoadCleared()
    }

    override fun b(
        drawable: Drawable?,
        o: Any?,
        target: s3.g_2?,
        dataSource: z2.a_2?
    ) {
        callback?.onLoadFailed()
    }
}
