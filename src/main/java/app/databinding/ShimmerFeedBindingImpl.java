/*
 * Binds the feed layout. The constructor maps seven views and passes five of them, including the
 * toolbar include, to ShimmerFeedBinding. No variables or observed fields are held, so the dirty
 * flags only mark a pending invalidateAll. Each rebind runs the toolbar's bindings.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public final class ShimmerFeedBindingImpl extends ShimmerFeedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // Seven slots; the include lives inside the root view, and its binding goes to slot 1 here
        // rather than 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String [] {"layout_toolbar_centered_title"}, new int [] {1}, new int [] {R.layout.layout_toolbar_centered_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 come from view ids; slot 0 is the root and slot 1 the include.
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.srl_feed, 5);
        sViewsWithIds.put(R.id.rv_feed, 6);
    }

    public ShimmerFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapped array goes straight to the private constructor, with no bindViews step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShimmerFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ShimmerFeedBinding: root 0, toolbar 1, header 2, list 6, refresh layout 5.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (LoadingStateView) bindings[1], (LinearLayoutCompat) bindings[2],
                (ShimmerRecyclerViewX) bindings[6], (SwipeRefreshLayout) bindings[5]);
        // The casts require slots 3 and 4 to hold these view types; a mismatch throws
        // ClassCastException.
        AppCompatImageView emptyIcon = ( (AppCompatImageView) bindings[3] ) ;
        AppCompatTextView emptyText = ( (AppCompatTextView) bindings[4] ) ;
        // this.root is the ConstraintLayout field, not the View parameter; clearing its tag
        // removes the marker mapBindings matched.
        this.root.setTag(null);
        ViewDataBinding binding = this.toolbarBinding ;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Here root is the View parameter; tagging it lets DataBindingUtil.getBinding find this
        // binding.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }
        // Falls through to the toolbar only when this binding's own flags are clear.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag bit used; the toolbar is invalidated too, so both rebind on the
            // next pass.
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Nothing of its own to bind, so only the toolbar's pending bindings run.
        executeBindingsOn(this.toolbarBinding);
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
