/*
 * Abstract list-screen binding that keeps a container, the included loading overlay binding, the
 * included toolbar binding and a RecyclerView in final fields. The constructor only stores what
 * the subclass passes. The two included layouts are held as bindings, not views, so callers reach
 * their children through them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Base binding for a layout with a container, an included placeholder and toolbar, and a list;
 * subclasses fill the fields.
 */
public abstract class WorkListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    public final FrameLayout container;

    public final LayoutLoadingOverlayBinding loadingOverlay;

    public final LoadingStateView toolbarBinding;

    public final RecyclerView recyclerView;

    public WorkListBinding(Object bindingComponent, View root,
            FrameLayout container, LayoutLoadingOverlayBinding placeholder, LoadingStateView toolbar, RecyclerView recyclerView) {
        // Passes 1 rather than the 0 used by the other bases here to the ViewDataBinding
        // constructor.
        super(bindingComponent, root, 1);
        this.container = container;
        this.loadingOverlay = placeholder;
        this.toolbarBinding = toolbar;
        this.recyclerView = recyclerView;
    }
}
