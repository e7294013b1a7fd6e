/*
 * Defines an abstract data binding for the fragment_education layout. An empty-state image, a
 * shimmer list, a refresh layout, a toolbar and a title are kept as public final fields. The
 * static inflate helpers return the binding that the data binding library maps to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class RefreshListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final ImageView emptyImage;

    public final ShimmerRecyclerViewX list;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;

    public RefreshListBinding(Object bindingComponent, View root,
            ImageView emptyImage, ShimmerRecyclerViewX list, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.emptyImage = emptyImage;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * root supplies the layout params either way, but the inflated tree is added to root only when
     * attachToRoot is true.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_education, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * There is no parent here, so no container layout params apply, and the caller attaches the
     * returned root view.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_education, null, false, DataBindingUtil.getDefaultComponent());
    }
}
