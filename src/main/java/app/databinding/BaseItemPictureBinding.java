/*
 * Abstract binding for a list item with a picture and a title inside a ConstraintLayout.
 * Subclasses implement setTitle for its one data variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemPictureBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final ConstraintLayout itemLayout;
    public final ImageView pictureView;
    public final TextView titleView;

    /**
     * Backing value for setTitle; writing it directly skips whatever rebind the setter requests.
     */
    public String title;

    public BaseItemPictureBinding(Object component, View root,
        ConstraintLayout itemLayout,
        ImageView pictureView,
        TextView titleView) {
        super(component, root, rootIndex);
        this.itemLayout = itemLayout;
        this.pictureView = pictureView;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

}
