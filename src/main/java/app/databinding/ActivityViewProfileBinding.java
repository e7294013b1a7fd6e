/*
 * Declares the fields the view-profile list binding exposes: an included binding, the empty-state
 * container, the list and its refresh layout, all set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a refreshable list screen with an empty-state container and an included binding.
 */
public abstract class ActivityViewProfileBinding extends ViewDataBinding {

    public static final int ZERO;

    public final ToolbarBinding loadingState;
    public final LinearLayout emptyContainer;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        // Assigned in a static block rather than inline, so ZERO is not a compile-time constant
        // and readers load it at run time.
        ZERO = 0;
    }

    public ActivityViewProfileBinding(
        Object _bindingComponent,
        View _root,
        ToolbarBinding loadingState,
        LinearLayout emptyContainer,
        RecyclerView listView,
        SwipeRefreshLayout refreshLayout) {
        // 1 is the observable slot count, as in the other bases holding an included binding.
        super(_bindingComponent, _root, 1);
        // All four are stored as passed. The Impl passes its root LinearLayout as emptyContainer.
        this.loadingState = loadingState;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
