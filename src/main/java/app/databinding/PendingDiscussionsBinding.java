/*
 * Binds the pending-discussions screen. The public constructor maps eight views from the inflated
 * layout and binds the optional environment view. It then passes the frame, list, refresh layout,
 * spinner, empty text, root layout and included toolbar to the abstract parent. Nothing is
 * observed and no variables are held, so the dirty flags only mark an outstanding invalidateAll,
 * and each rebind is forwarded to the toolbar binding.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.R;


public final class PendingDiscussionsBinding extends AbstractPendingDiscussionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 until the constructor's invalidateAll sets it to 2; executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Eight slots; the include sits in the root view at index 0 and its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String [] {"layout_toolbar_centered_title"}, new int [] {2}, new int [] {R.layout.layout_toolbar_centered_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 to 7 come from view ids; slot 0 is the root and slot 2 the include.
        sViewsWithIds.put(R.id.environment, 1);
        sViewsWithIds.put(R.id.flMain, 3);
        sViewsWithIds.put(R.id.srlPendingDiscussions, 4);
        sViewsWithIds.put(R.id.rvPendingDiscussions, 5);
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.tvEmpty, 7);
    }

    public PendingDiscussionsBinding(DataBindingComponent bindingComponent, View root) {
        // bindViews runs on the mapped array before the private constructor consumes it.
        this(bindingComponent, root, bindViews(ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)));
    }

    private PendingDiscussionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: frame 3, toolbar 2, root 0, spinner 6,
        // list 5, refresh layout 4, empty text 7.
        super(bindingComponent, root, (FrameLayout) bindings[3], (LoadingStateView) bindings[2], (LinearLayout) bindings[0], (ProgressBar) bindings[6],
                (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (TextView) bindings[7]);
        // Routes the include's rebind requests through this binding; this is skipped when slot 2
        // is empty.
        ViewDataBinding binding = this.toolbarInclude ;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Clears the tag mapBindings used to locate the root layout.
        this.linear.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included environment view, when the layout has one.
    private static Object[] bindViews(Object[] bindings) {
        // The binding made for the view in slot 1 is created and then discarded.
        if (bindings[1] != null) { LayoutEnvironmentBinding.bind((View)bindings[1]); }
        return bindings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }
        // Reached only when this binding's own flags are clear.
        return this.toolbarInclude.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag bit this class sets; the include is invalidated alongside it.
            this.dirtyFlags = 2;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The include's pending bindings run as part of this pass.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted.
        return false;
    }
}
