/*
 * Declares the view references and inflate helpers for activity_self_assessment_list. The concrete
 * binding returned by inflateInternal fills these fields through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

/**
 * Base for a layout with an included toolbar and a shimmer list inside a swipe-to-refresh
 * container.
 */
public abstract class ActivitySelfAssessmentListBinding extends ViewDataBinding {
    /**
     * Holds the included toolbar's binding. The Impl subclass forwards invalidation, pending
     * checks and execution to it.
     */
    public final LoadingStateView toolbarBinding;
    public final ShimmerRecyclerViewX shimmerRecycler;
    public final SwipeRefreshLayout swipeRefresh;
    public static final int defaultId = 0;

    public ActivitySelfAssessmentListBinding(Object obj, View view, LoadingStateView toolbar, ShimmerRecyclerViewX shimmerRecycler, SwipeRefreshLayout swipeRefresh) {
        // Passes 1 here, while the bases without an included toolbar pass 0.
        super(obj, view, 1);
        this.toolbarBinding = toolbar;
        this.shimmerRecycler = shimmerRecycler;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Uses the app's default DataBindingComponent. The binding's concrete type comes from the
     * layout resource, not from this class.
     */
    public static ActivitySelfAssessmentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_assessment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view.
     */
    public static ActivitySelfAssessmentListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_assessment_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
