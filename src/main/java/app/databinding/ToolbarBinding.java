/*
 * Holds an app bar, its toolbar and a title text for the bindings that extend this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Unlike the other bindings here, root comes first and bindingComponent last. The constructor
     * reorders them when it calls super, so callers must follow this parameter order.
     */
    public ToolbarBinding(View root, TextView titleText, Toolbar toolbar, AppBarLayout appBarLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);

        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
