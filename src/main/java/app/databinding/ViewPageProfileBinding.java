package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a page with an included toolbar above a pull-to-refresh list.
 */
public abstract class ViewPageProfileBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Included toolbar binding; its pending state counts toward this binding's.
     */
    public final LoadingStateView toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public ViewPageProfileBinding(Object bindingComponent, View view, LoadingStateView toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, view, 1);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
