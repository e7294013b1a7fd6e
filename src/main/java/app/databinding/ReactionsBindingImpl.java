/*
 * Builds a concrete binding for a pull-to-refresh list, on top of ShimmerRefreshBinding. The
 * constructor maps three slots, passes the list and the refresh layout to the base, clears the
 * root tag and registers itself on the root. There are no variables, so the dirty flag only marks
 * that a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class ReactionsBindingImpl extends ShimmerRefreshBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root RelativeLayout, comes from its binding tag, while these ids supply
        // slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.srl_reaction_user, 1);
        sViewsWithIds.put(com.normezo.R.id.rv_reactions, 2);
    }

    public long mDirtyFlags = -1L;

    public ReactionsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ReactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is passed before the refresh layout, following ShimmerRefreshBinding's
        // parameter order.
        super(bindingComponent, root, (ShimmerRecyclerViewX) bindings[2], (SwipeRefreshLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending bind, and hasPendingBindings tests only for
            // nonzero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound into views, so only the flag is cleared.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
