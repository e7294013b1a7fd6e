package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.AppBarBinding;

/**
 * Abstract base for a refreshable list screen; subclasses supply bindItems.
 */
public abstract class BaseListBinding extends ViewDataBinding {

    public static final int layoutId;

    public final AppBarBinding appBar;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;

    static {
        layoutId = 0;
    }

    public BaseListBinding(Object bindingComponent, View root, AppBarBinding appBar,
            RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        // 0 means no observable fields are tracked.
        super(0, root, bindingComponent);
        this.appBar = appBar;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Left to subclasses to fill the list; nothing in this base calls it.
     */
    public abstract void bindItems();
}
