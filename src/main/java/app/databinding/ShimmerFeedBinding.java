/*
 * Holds a feed screen's views: the root constraint layout, an included toolbar binding, a header,
 * a shimmer list and its refresh layout. The root view is stored in the field root from the
 * parameter root0, because the name root is already taken by the constructor's View argument.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public abstract class ShimmerFeedBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final LoadingStateView toolbarBinding;
    public final LinearLayoutCompat header;
    public final ShimmerRecyclerViewX shimmerList;
    public final SwipeRefreshLayout swipeRefresh;

    public ShimmerFeedBinding(Object bindingComponent, View root,
    ConstraintLayout root0, LoadingStateView toolbarBinding, LinearLayoutCompat header, ShimmerRecyclerViewX shimmerList, SwipeRefreshLayout swipeRefresh) {
        // One observable-field slot for the base class to track.
        super(bindingComponent, root, 1);
        this.root = ( root0 ) ;
        this.toolbarBinding = ( toolbarBinding );
        this.header = ( header );
        this.shimmerList = ( shimmerList );
        this.swipeRefresh = ( swipeRefresh );
    }

    /**
     * Position of the root view in the mapped views array; the subclass passes bindings[0] as the
     * constraint layout.
     */
    public static final int rootIndex = 0;

}
