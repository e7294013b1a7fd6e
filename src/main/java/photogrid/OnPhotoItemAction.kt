/*
 * Callback a photo grid uses to report the tapped tile's index.
 */
package photogrid

/** What a photo grid (com.normezo.core.ui.GridPhotoView) tells its owner: the photo at [position] (0 to 3) was tapped. */
interface OnPhotoItemAction {
    fun onPhotoClick(position: Int)
}
