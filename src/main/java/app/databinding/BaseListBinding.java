/*
 * Abstract binding for the activity_topic layout, holding a pull-to-refresh container, a
 * RecyclerView and an included overlay binding, all supplied by a subclass. The static inflate
 * methods create it through the default binding component, and subclasses implement bindItems.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.R;


public abstract class BaseListBinding extends ViewDataBinding {

    public static final int layoutId;

    /**
     * Holds the included layout's own binding object rather than a view, so its views are reached
     * through it.
     */
    public final LayoutLoadingOverlayBinding appBar;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;

    static {
        layoutId = 0;
    }

    public BaseListBinding(Object bindingComponent, View root, LayoutLoadingOverlayBinding appBar,
            RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void bindItems();

    public static BaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root; false uses root only for
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_topic, null, false, DataBindingUtil.getDefaultComponent());
    }
}
