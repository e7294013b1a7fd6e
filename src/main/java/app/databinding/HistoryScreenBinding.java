/*
 * Concrete binding for a history layout. The static maps tell mapBindings which view or included
 * layout goes into each of 12 slots, and the private constructor casts those slots into the base
 * class fields. The dirty-flag methods forward each invalidate, pending check and execute to the
 * included toolbar binding. It accepts no variables and reacts to no field changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;


public final class HistoryScreenBinding extends BookmarkedPagesBaseBinding {

    /**
     * Sized 12 to match the slot count passed to mapBindings.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(12);
        // The include sits inside the view in slot 0, and its binding lands in slot 2, which the
        // constructor casts to LoadingStateView.
        includedLayouts.setIncludes(0,
                new String[] {"layout_toolbar_centered_title"}, new int[] {2}, new int[] {com.normezo.R.layout.layout_toolbar_centered_title});
        // Maps view ids to slots; slots 0 and 2 are missing because they are filled from the root
        // view and the include instead.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.normezo.R.id.environment, 1);
        viewIdMap.put(com.normezo.R.id.clMain, 3);
        viewIdMap.put(com.normezo.R.id.ablMain, 4);
        viewIdMap.put(com.normezo.R.id.ctlMain, 5);
        viewIdMap.put(com.normezo.R.id.cvMain, 6);
        viewIdMap.put(com.normezo.R.id.rlMain, 7);
        viewIdMap.put(com.normezo.R.id.tvTitle, 8);
        viewIdMap.put(com.normezo.R.id.tvPoints, 9);
        viewIdMap.put(com.normezo.R.id.srlHistory, 10);
        viewIdMap.put(com.normezo.R.id.rvHistory, 11);
    }

    public HistoryScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private HistoryScreenBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(bindingComponent, root, (LoadingStateView) results[2], (LinearLayout) results[0], (ShimmerRecyclerViewX) results[11],
                (SwipeRefreshLayout) results[10], (TextView) results[9], (TextView) results[8]);
        AppBarLayout appBarLayout = (AppBarLayout) results[4];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) results[3];
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) results[5];
        CardView cardView = (CardView) results[6];
        Object environment = results[1];
        if (environment != null) {
            // binds the included layout without keeping the result
            LayoutEnvironmentBinding.bind((View) environment);
        }
        LoadingStateView toolbar = (LoadingStateView) results[2];
        LinearLayout rootLayout = (LinearLayout) results[0];
        RelativeLayout relativeLayout = (RelativeLayout) results[7];
        // The argument order must match the base constructor's parameter order, not the slot
        // order.
        // Links the toolbar back to this binding so that its own rebind requests go through this
        // one.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // The tag was needed only by mapBindings to place this view in its slot, so it is cleared.
        this.containerLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so a lookup of the
        // binding from the root view finds this one.
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the included toolbar binding as this binding's own.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1; any nonzero value makes hasPendingBindings return true.
            dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This binding has no variables, so clearing the flags is its only work besides
            // running the toolbar's bindings.
            dirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable id is accepted here.
        return false;
    }
}
