/*
 * Holds the views of a list screen (a container, a shimmer list, a pull-to-refresh layout, a
 * toolbar and two text views) as final references set once by the constructor. It also holds a
 * title string that subclasses fill through setTitle. Nothing is bound here; the concrete subclass
 * decides how the title reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Base for a shimmer list screen with a toolbar title that subclasses bind from the title field.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {

    public static final int NONE;

    public final LinearLayout container;

    public final ShimmerRecyclerViewX list;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView emptyText;

    /**
     * Public and not final; it stays null until setTitle stores a value into it.
     */
    public String title;

    static {
        // NONE is assigned here and not in its declaration, so it is not a compile-time constant
        // and is read at run time.
        NONE = 0;
    }

    public FragmentNotificationsBinding(Object dataBindingComponent, View root,
                               LinearLayout container,
                               ShimmerRecyclerViewX list,
                               SwipeRefreshLayout refreshLayout,
                               Toolbar toolbar,
                               AppCompatTextView titleText,
                               AppCompatTextView emptyText) {
        // 0 means no observable fields; title is bound through setTitle.
        super(dataBindingComponent, root, 0);
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    /**
     * Implementations store the value and request a rebind.
     */
    public abstract void setTitle(String title);
}
