/*
 * Keeps two views and a LinearLayout root exactly as passed in; nothing here inflates or finds
 * views. The two views are plain View, so callers cast them, and kind is stored unchanged. getRoot
 * returns the LinearLayout root.
 */
package viewbindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_carousel_img_container (an inbox row's image carousel): the indicator row
 * (secondView) and the image list (thirdView). InboxImageCarousel looks them up itself; kind is the
 * number R8 gave this layout among the bindings it merged into one class (21).
 */
public final class ThreeViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final View secondView;

    public final View thirdView;

    public final int kind;

    public ThreeViewBinding(LinearLayout rootView, View secondView, View thirdView, int kind) {
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
