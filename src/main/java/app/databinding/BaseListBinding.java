package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * Abstract base for a refreshable list screen; subclasses supply bindItems.
 */
public abstract class BaseListBinding extends ViewDataBinding {

    public static final int layoutId;

    public final LayoutLoadingOverlayBinding appBar;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;

    static {
        layoutId = 0;
    }

    public BaseListBinding(Object bindingComponent, View root, LayoutLoadingOverlayBinding appBar,
            RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Left to subclasses to fill the list; nothing in this base calls it.
     */
    public abstract void bindItems();
}
