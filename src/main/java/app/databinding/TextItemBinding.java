package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a one-line item whose bound variable is the title string.
 */
public abstract class TextItemBinding extends ViewDataBinding {

    public static final int ZERO;

    /**
     * Written by setTitle() in the subclass, which also marks the name view for rebinding.
     */
    public String title;
    public final ConstraintLayout rootLayout;
    public final TextView nameView;

    static {
        ZERO = 0;
    }

    public TextItemBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView nameView) {
        // 0 observable slots; the title is a plain string.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

    public abstract void setTitle(String title);
}
