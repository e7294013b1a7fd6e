/*
 * Holds the views of a screen with a swipe-to-refresh list, a loading spinner, an empty-state text
 * and an included toolbar binding. A concrete subclass maps these views from the inflated layout
 * and passes them to the constructor. Each reference is final and set only there, so callers read
 * the views directly instead of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractPendingDiscussionsBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final LoadingStateView toolbarInclude;
    public final LinearLayout linear;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptyText;

    public AbstractPendingDiscussionsBinding(Object bindingComponent, View root,
    FrameLayout frameLayout, LoadingStateView toolbarInclude, LinearLayout linear, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView emptyText) {
        // The last argument gives the base class one observable-field slot to track.
        super(bindingComponent, root, 1);
        this.frameLayout = ( frameLayout ) ;
        this.toolbarInclude = ( toolbarInclude );
        this.linear = ( linear ) ;
        this.progressBar = ( progressBar ) ;
        this.recyclerView = ( recyclerView ) ;
        this.swipeRefresh = ( swipeRefresh ) ;
        this.emptyText = ( emptyText ) ;
    }

    /**
     * Position of the root view in the mapped views array; the subclass passes bindings[0] as the
     * linear layout.
     */
    public static final int rootIndex = 0;

}
