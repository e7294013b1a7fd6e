package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Same as RefreshListBinding but with a LinearLayout container as well.
 */
public abstract class RefreshableListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final ImageView emptyImage;

    public final LinearLayout container;

    public final ShimmerRecyclerViewX list;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;

    /**
     * The container comes second; the remaining arguments keep RefreshListBinding's order.
     */
    public RefreshableListBinding(Object bindingComponent, View root,
            ImageView emptyImage, LinearLayout container, ShimmerRecyclerViewX list, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.emptyImage = emptyImage;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
