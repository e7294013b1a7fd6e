/*
 * Binds the blocked-users screen layout and keeps one included toolbar layout in step with it.
 * mapBindings walks the inflated tree once into a 15-slot array, and the private constructor hands
 * selected slots to the superclass. The binding has no variables. invalidateAll,
 * hasPendingBindings and executeBindings each handle the local dirtyFlags and then pass through to
 * includedLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public final class BlockedUsersBindingImpl extends ActivityBlockedUsersBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    /**
     * Pending-work bits guarded by synchronized(this); nonzero means a rebind is due, and 0 means
     * the views are current.
     */
    public long dirtyFlags;

    public BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 15 passed to mapBindings must match the size of includes and cover every slot index
        // used below, 0 to 14.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        15,
                        includes,
                        viewIds));
    }

    private BlockedUsersBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(
                bindingComponent,
                root,
                (MaterialButton) bindings[9],
                (EditText) bindings[8],
                (LoadingStateView) bindings[2],
                (LinearLayout) bindings[0],
                (ShimmerRecyclerViewX) bindings[13],
                (TextView) bindings[14]);

        // All bits set until invalidateAll at the end of the constructor replaces them with 2.
        dirtyFlags = -1L;

        // The view at index 1 only exists in some layout variants.
        Object o = bindings[1];
        if (o != null) {
            LayoutEnvironmentBinding.bind((View) o);
        }

        // setContainedBinding links the child binding to this one, so the child's rebind requests
        // are routed through this binding.
        ViewDataBinding lb = includedLayout;
        if (lb != null) {
            setContainedBinding(lb);
        }

        contentLayout.setTag(null);

        // Tagging the root with this binding lets a later lookup on the view return it instead of
        // building a new one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Local bits are checked first under the lock; the included layout is asked only when they
        // are clear, so a pending child still makes this return true.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        // The child is invalidated too, so the single executeBindings pass that requestRebind
        // schedules refreshes both.
        includedLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Flags are cleared before the child runs, so a change arriving during its binding sets
        // them again and is not lost.
        executeBindingsOn(includedLayout);
        return;
    }

    static {
        // Sized to the same 15 slots; setIncludes(0, ...) records that the view in slot 0 contains
        // the toolbar include, whose root fills slot 2.
        includes = new ViewDataBinding.IncludedLayouts(15);
        String[] includedLayouts = new String[]{"layout_toolbar_centered_title"};
        int[] includesViews = new int[]{2};
        int[] layoutIds = new int[]{com.normezo.R.layout.layout_toolbar_centered_title};
        includes.setIncludes(0, includedLayouts, includesViews, layoutIds);
    }

    static {
        // Slots 0 (root) and 2 (the include) are filled by other means, so this table covers slot
        // 1 and slots 3 to 14.
        viewIds = new SparseIntArray();
        int res = R.id.environment;
        viewIds.put(res, 1);
        res = R.id.rlMain;
        viewIds.put(res, 3);
        res = R.id.llLabel;
        viewIds.put(res, 4);
        res = R.id.tvTitle;
        viewIds.put(res, 5);
        res = R.id.tvDescription;
        viewIds.put(res, 6);
        res = R.id.rlSearch;
        viewIds.put(res, 7);
        res = R.id.etName;
        viewIds.put(res, 8);
        res = R.id.btnSearch;
        viewIds.put(res, 9);
        res = R.id.llBlockedUsers;
        viewIds.put(res, 10);
        res = R.id.tvBlockedUsers;
        viewIds.put(res, 11);
        res = R.id.rlList;
        viewIds.put(res, 12);
        res = R.id.rvBlock;
        viewIds.put(res, 13);
        res = R.id.tvEmpty;
        viewIds.put(res, 14);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields or variables, so every field change and every variable id
        // is refused.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
