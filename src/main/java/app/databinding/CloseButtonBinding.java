/*
 * Exposes a close button, an icon and a title inside a ConstraintLayout as final fields, filled
 * once by the constructor that concrete bindings call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CloseButtonBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    /**
     * Equals View.VISIBLE, which is 0. It is a shared constant and holds no per-instance state.
     */
    public static final int sDefaultVisibility = View.VISIBLE;

    public CloseButtonBinding(Object _bindingComponent, View _root, ImageButton closeButton,
                                 ConstraintLayout rootLayout, ImageView iconImage, TextView titleText) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);

        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
