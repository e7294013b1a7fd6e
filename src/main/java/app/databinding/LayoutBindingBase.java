/*
 * Base class for a layout that holds a loading-state sub-binding and a LinearLayout content area;
 * the constructor stores both in final fields for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

    public static final int INDEX_ROOT = 0;

    public final LoadingStateView loadingState;

    public final LinearLayout contentLayout;

    public LayoutBindingBase(Object component, View root, LoadingStateView loadingState, LinearLayout contentLayout) {
        // Passes 1 as the first superclass argument, where ItemMentionViewBinding and
        // LoadingStateView pass 0.
        super(component, root, 1);
        this.loadingState = loadingState;
        this.contentLayout = contentLayout;
    }

}
