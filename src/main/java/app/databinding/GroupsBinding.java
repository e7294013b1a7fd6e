package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class GroupsBinding extends ViewDataBinding {
    public final ShimmerRecyclerViewX shimmerRecycler;
    public final SwipeRefreshLayout swipeRefresh;

    public static final int defaultId = 0;

    public GroupsBinding(Object obj, View view, ShimmerRecyclerViewX shimmerRecycler, SwipeRefreshLayout swipeRefresh) {
        // No observable fields are tracked.
        super(obj, view, 0);
        this.shimmerRecycler = shimmerRecycler;
        this.swipeRefresh = swipeRefresh;
    }

    public static GroupsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the inflated view is added to root or only takes its layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_your_groups, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GroupsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_your_groups, null, false, DataBindingUtil.getDefaultComponent());
    }
}
