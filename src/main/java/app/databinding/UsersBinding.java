/*
 * Binds a users list screen that contains two nested bindings: an included centered toolbar and a
 * loading overlay. inflateBindings maps seven slots and binds the environment view first. The
 * constructor then wraps the overlay view, passes the views and bindings up to ListHeaderBinding,
 * and registers the overlay as a contained binding. Invalidation, pending checks and execution all
 * cascade from this binding into overlayBinding, so the overlay is refreshed whenever this binding
 * is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;


public final class UsersBinding extends ListHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // 7 slots. The include entry says the root, index 0, contains
        // layout_toolbar_centered_title, which lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar_centered_title"},
                new int[]{4},
                new int[]{R.layout.layout_toolbar_centered_title});

        // Slots 2, 3, 5 and 6 are found by ID; slots 0, 1 and 4 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.environment, 2);
        sViewsWithIds.put(R.id.layout_loading_overlay, 3);
        sViewsWithIds.put(R.id.rvUsers, 5);
        sViewsWithIds.put(R.id.tvEmpty, 6);
    }

    public UsersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, inflateBindings(bindingComponent, root));
    }

    private UsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is wrapped in a LayoutLoadingOverlayBinding only when that view exists; otherwise
        // null is passed up as overlayBinding.
        super(bindingComponent, root, bindings[3] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[3]) : null,
                (LoadingStateView) bindings[4], (LinearLayout) bindings[0], (RelativeLayout) bindings[1],
                (ShimmerRecyclerViewX) bindings[5], (TextView) bindings[6]);
        mDirtyFlags = -1;
        // Register this binding as the container of the included binding.
        if (this.overlayBinding != null) {
            // setContainedBinding makes this binding the container of the overlay, so the
            // overlay's rebind requests are routed through this binding.
            setContainedBinding(this.overlayBinding);
        }
        listContainer.setTag(null);
        emptyContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] inflateBindings(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Binds slot 2's view, when it exists, before the constructor runs.
        if (bindings[2] != null)
            LayoutEnvironmentBinding.bind((View) bindings[2]);
        return bindings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Also reports work pending in the overlay, so a dirty overlay keeps this binding pending.
        return overlayBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the overlay as well makes the next pass refresh both bindings.
        overlayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the overlay's pending bindings as part of this pass. This binding
        // itself has nothing to write.
        executeBindingsOn(overlayBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }
}
