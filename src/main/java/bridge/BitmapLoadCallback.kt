package bridge

import android.graphics.drawable.BitmapDrawable

/**
 * Told how an image load ended: the bitmap, as a drawable, when it loaded; a failure; or a clear
 * of the target.
 */
interface BitmapLoadCallback {
    fun onBitmapLoaded(bitmapDrawable: BitmapDrawable)
    fun onLoadFailed()
    fun onLoadCleared()
}
