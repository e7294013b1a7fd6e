/*
 * Abstract holder for a toolbar and its title view. The constructor passes the component and root
 * up and keeps the two views in final fields, which subclasses and callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a toolbar and its title view; the 0 passed up means no observable
 * fields are tracked.
 */
public abstract class LayoutToolbarLeftTitleBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView titleView;

    public LayoutToolbarLeftTitleBinding(View root, TextView titleView, Toolbar toolbar, Object dataBindingComponent) {
        super(dataBindingComponent, root, 0);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
