/*
 * Base for photo-grid callbacks in which every method does nothing. Subclasses override only the
 * events they need. onPhotoClick comes from OnPhotoItemAction, and the other two are added here.
 */
package feedactions

import android.view.View
import photogrid.OnPhotoItemAction

/**
 * A photo grid's actions with nothing done by default: a row's photos were shown ([onImpression]),
 * added ([onAdded]) or one was tapped ([onPhotoClick]).
 */
open class ItemActionAdapter : OnPhotoItemAction {
    open fun onImpression(view: View, feed: Any, position: Int) {}

    open fun onAdded(position: Int) {}

    override fun onPhotoClick(position: Int) {}
}
