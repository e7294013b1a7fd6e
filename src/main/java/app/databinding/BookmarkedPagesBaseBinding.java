/*
 * Declares the binding surface for the activity_cpd_history layout as six final view fields. Two
 * static inflate helpers build a concrete binding through ViewDataBinding.inflateInternal using
 * the default DataBindingComponent. Subclasses pass the views found in the layout to the
 * constructor, which stores them unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class BookmarkedPagesBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LoadingStateView toolbarBinding;
    public final LinearLayout containerLayout;
    public final ShimmerRecyclerViewX shimmerRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BookmarkedPagesBaseBinding(Object bindingComponent, View view, LoadingStateView toolbarBinding, LinearLayout containerLayout, ShimmerRecyclerViewX shimmerRecyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView titleView, TextView subtitleView) {
        // The third argument is the number of observable local fields ViewDataBinding tracks for
        // this binding, here one.
        super(bindingComponent, view, 1);
        this.toolbarBinding = toolbarBinding;
        this.containerLayout = containerLayout;
        this.shimmerRecyclerView = shimmerRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static BookmarkedPagesBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding created for it. With
        // attachToRoot false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BookmarkedPagesBaseBinding inflate(LayoutInflater inflater) {
        // With a null root, the inflated view has no parent and its layout_ attributes are not
        // turned into layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_history, null, false, DataBindingUtil.getDefaultComponent());
    }
}
