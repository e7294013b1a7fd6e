/*
 * Wraps an inflated feed screen as a data binding that declares no variables of its own. The
 * public constructor has mapBindings walk the view tree into an 8-slot array. sViewsWithIds places
 * views by id, and sIncludes puts the included toolbar layout's binding at slot 2. The private
 * constructor hands the typed slots to the superclass. After that, invalidation, pending checks
 * and execution each update the dirty flags and then forward to that contained toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class FeedsBinding extends ActivityLikedPostsBinding  {

    /**
     * Sized 8 to match the slot count given to mapBindings; the include is registered on slot 0,
     * the root, and lands in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. Only zero versus nonzero matters here, and the constructor's
     * invalidateAll overwrites it.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] layouts = {"layout_toolbar_centered_title"};
        sIncludes.setIncludes(0, layouts, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.environment, 1);
        sViewsWithIds.put(com.normezo.R.id.rlMain, 3);
        sViewsWithIds.put(com.normezo.R.id.srlFeeds, 4);
        sViewsWithIds.put(com.normezo.R.id.rvFeeds, 5);
        sViewsWithIds.put(com.normezo.R.id.tvEmpty, 6);
        sViewsWithIds.put(com.normezo.R.id.pbLoading, 7);
    }

    public FeedsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers from the static table. For example, srlFeeds was put at 4
        // and is read as the SwipeRefreshLayout; a view of another type would throw
        // ClassCastException here.
        super(bindingComponent, root, (LoadingStateView) bindings[2], (RelativeLayout) bindings[0],
                (ShimmerRecyclerViewX) bindings[5], (SwipeRefreshLayout) bindings[4], (TextView) bindings[6]);
        Object environment = bindings[1];
        // Slot 1 stays null when the layout has no environment view, so the bind call is skipped
        // then.
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        // toolbarBinding was filled by the super call from slot 2; registering it as contained
        // ties its rebinds to this binding.
        ViewDataBinding binding = toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        emptyContainer.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * There are no expressions of its own, so a pass only clears the flags and runs the toolbar's
     * pending bindings.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
