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
    public final ToolbarBinding2 toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public ViewPageProfileBinding(Object bindingComponent, View view, ToolbarBinding2 toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(1, view, bindingComponent);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
