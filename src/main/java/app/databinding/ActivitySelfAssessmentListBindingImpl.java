/*
 * Concrete binding for the self-assessment list. mapBindings places the root, the toolbar include,
 * the refresh layout and the list into four slots, and the constructor hands them to the base.
 * After that the class only keeps the included toolbar binding in step. Its own dirty flags carry
 * no data, because setVariable accepts nothing and executeBindings binds no expression; they only
 * record whether a pass is due.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Assessment screen binding: toolbar include in slot 1, refresh layout in slot 2, shimmer list in
 * slot 3.
 */
public final class ActivitySelfAssessmentListBindingImpl extends ActivitySelfAssessmentListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Set to -1 in the constructor, replaced with 2 by invalidateAll, and cleared at the start of
     * each executeBindings.
     */
    public long dirtyFlags;

    static {
        // Four slots, matching the count passed to F below.
        includes = new ViewDataBinding.IncludedLayouts(4);
        String[] toolbarInfix = {"layout_toolbar_centered_title"};
        // The toolbar binding is stored in slot 1 of the bindings array.
        int[] toolbarIndex = {1};
        int[] toolbarElementId = {com.normezo.R.layout.layout_toolbar_centered_title};
        // Slot 0, the root ConstraintLayout, hosts the toolbar include.
        includes.setIncludes(0, toolbarInfix, toolbarIndex, toolbarElementId);

        viewsWithIds = new SparseIntArray();
        // Ids for the refresh layout and the list. Slots 0 and 1 come from the root and the
        // include table.
        viewsWithIds.put(com.normezo.R.id.srl_assessment, 2);
        viewsWithIds.put(com.normezo.R.id.rv_assessment, 3);
    }

    public ActivitySelfAssessmentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ActivitySelfAssessmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the list before the refresh layout, so slots 3 and 2 are passed in that
        // order.
        super(bindingComponent, root, (LoadingStateView) bindings[1],
                (ShimmerRecyclerViewX) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        // All bits stay set until invalidateAll at the end of the constructor assigns 2.
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.toolbarBinding;
        // Links the toolbar child back to this binding only when the include was found.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can be looked up from its view.
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Pending if own flags are set or the toolbar child reports pending work; the child is checked
     * outside the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Own flags become bit 2, then the toolbar is reset before G is called.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The toolbar's own flags are reset here, so executeBindingsOn rebinds it in the next
        // pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Clears own flags and forwards to the toolbar through y.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing in this layout is bound directly, so the pass consists only of the toolbar's.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no observed value ever schedules a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable, so any setVariable call reports the id as unknown.
        return false;
    }
}
