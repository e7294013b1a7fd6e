package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Base like ActivitySelfAssessmentListBinding with an extra content LinearLayout.
 */
public abstract class ShimmerLinearBinding extends ViewDataBinding {
    public final LoadingStateView toolbarBinding;
    public final LinearLayout contentLayout;
    public final ShimmerRecyclerViewX shimmerRecycler;
    public final SwipeRefreshLayout swipeRefresh;

    public static final int defaultId = 0;

    public ShimmerLinearBinding(Object obj, View view, LoadingStateView toolbar, LinearLayout chatContentLinearlayout, ShimmerRecyclerViewX shimmerRecycler, SwipeRefreshLayout swipeRefresh) {
        // Registers one local observable field with the base, unlike the defaultId value of 0
        // declared above.
        super(obj, view, 1);
        this.toolbarBinding = toolbar;
        this.contentLayout = chatContentLinearlayout;
        this.shimmerRecycler = shimmerRecycler;
        this.swipeRefresh = swipeRefresh;
    }
}
