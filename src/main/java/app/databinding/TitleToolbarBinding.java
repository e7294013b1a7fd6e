/*
 * Abstract holder for a list screen with a toolbar, a title, a pull-to-refresh container and an
 * included loading overlay. It also has a subtitle variable whose setter a generated subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public abstract class TitleToolbarBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * This is the included layout's own binding rather than a view, so its views are reached
     * through it.
     */
    public final LayoutLoadingOverlayBinding appBar;

    public final RecyclerView list;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TextView title;

    public String subtitle;

    static {
        NONE = 0;
    }

    public TitleToolbarBinding(Object dataBindingComponent, View root,
                               LayoutLoadingOverlayBinding appBar, RecyclerView list, SwipeRefreshLayout refreshLayout,
                               Toolbar toolbar, TextView title) {
        // No observable local fields are reserved; subtitle is a plain string.
        super(dataBindingComponent, root, 0);
        this.appBar = appBar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.title = title;
    }

    public abstract void setSubtitle(String subtitle);
}
