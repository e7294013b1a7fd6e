/*
 * Abstract view binding that holds one Button reference for a subclass to supply; the 0 passed to
 * the superclass means it tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public static final int ZERO;

    public final Button actionButton;

    static {
        ZERO = 0;
    }

    public ButtonBinding(
        Object _bindingComponent,
        View _root,
        Button actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }
}
