/*
 * Binds a layout whose ConstraintLayout root holds a swipe-refresh container and a shimmer
 * recycler view, and hands those two views to the base class. No data variables exist.
 * executeBindings only clears the dirty flag, so the class's work is locating views and
 * registering itself on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public final class FeedShimmerBinding extends BaseShimmerRefreshBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // The numbers are slots in the bindings array; the private constructor reads slot 1 as the
        // SwipeRefreshLayout and slot 2 as the ShimmerRecyclerViewX.
        sparseIntArray.put(R.id.srl_feed, 1);
        VIEWS_WITH_IDS.put(R.id.rv_feed, 2);
    }

    public FeedShimmerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at index 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private FeedShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShimmerRecyclerViewX) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass; no expression depends on it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so a pass only resets the flag.
            this.dirtyFlags = 0;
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
