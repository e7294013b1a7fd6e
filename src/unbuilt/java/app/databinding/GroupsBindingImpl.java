package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Groups list binding: refresh layout in slot 1, shimmer list in slot 2, root in slot 0.
 */
public final class GroupsBindingImpl extends GroupsBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.ViewIds.srl_groups, 1);
        viewsWithIds.put(com.normezo.R.ViewIds.rv_groups, 2);
    }

    public GroupsBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // Three slots with no includes, so there are no child bindings to link.
        this(bindingComponent, root, ViewDataBinding.F(bindingComponent, root, 3, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private GroupsBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // The base takes the list first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, (ShimmerRecyclerViewX) bindings[2],
                (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.normezo.R.ViewIds.dataBinding, this);
        D();
    }

    /**
     * No children, so the result depends only on the own flags.
     */
    @Override
    public final boolean B() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is the only flag this binding uses.
     */
    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        G();
    }

    /**
     * No variables, so applying changes only clears the flags.
     */
    @Override
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
