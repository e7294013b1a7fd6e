/*
 * Defines an abstract data binding that keeps cancel and confirm buttons, a content layout, title
 * and message text views and a divider as public final fields. A subclass constructor fills each
 * field once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final Button cancelButton;

    public final Button confirmButton;

    public final RelativeLayout contentLayout;

    public final TextView titleView;

    public final TextView messageView;

    /**
     * Typed as a plain View, so whatever view kind the layout uses for the divider fits this
     * field.
     */
    public final View divider;

    public ButtonsBinding(Object bindingComponent, View root,
            Button cancelButton, Button confirmButton, RelativeLayout contentLayout, TextView titleView, TextView messageView, View divider) {
        // The 0 passed here is shared with the other bases in this set except WorkListBinding and
        // ActionBarBinding, which pass 1.
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.divider = divider;
    }
}
