/*
 * Concrete binding for a screen with a RecyclerView. It maps an 8-slot view array, passes the
 * entries to ProfileGroupsBaseBinding and keeps two included bindings, a toolbar and a comment
 * bar, as contained children. The static tables place the toolbar include at slot 3 under the root
 * and the comment bar at slot 4 under the view in slot 1, with four more views found by id. After
 * construction, invalidateAll, hasPendingBindings and executeBindings each handle this binding's
 * flag and then both includes in turn. The layout declares no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;


/**
 * Binding with two includes, a toolbar and a comment bar, and 8 slots.
 */
public final class ActivityPostMasterBindingImpl extends ProfileGroupsBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * All bits start set, so hasPendingBindings reports true until executeBindings first clears
     * the flag.
     */
    public long dirtyFlags = -1;

    static {
        // 8 is the highest slot index (7) plus one.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{3}, new int[]{R.layout.layout_toolbar_centered_title});
        // Slot 1 receives the comment bar include in slot 4, as the root in slot 0 receives the
        // toolbar in slot 3.
        INCLUDES.setIncludes(1, new String[]{"comment_bar"}, new int[]{4}, new int[]{R.layout.comment_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.environment, 2);
        VIEW_ID_MAP.put(R.id.rvComments, 5);
        VIEW_ID_MAP.put(R.id.rl_empty, 6);
        VIEW_ID_MAP.put(R.id.rl_loading, 7);
    }

    public ActivityPostMasterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The 8 here must match the IncludedLayouts size, or include slots 3 and 4 and view slot 7
        // would not fit in the returned array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ActivityPostMasterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 4 is cast to CommentInputBinding and slot 3 to LoadingStateView, because
        // mapBindings stores the include bindings there. Slot 1 has no id entry and is found by
        // its binding tag as the parent of the comment bar.
        super(dataBindingComponent, view, (CommentInputBinding) bindings[4], (LoadingStateView) bindings[3], (RelativeLayout) bindings[0], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[1], (RecyclerView) bindings[5]);
        // Slot 2 is optional in the layout, so its bind is skipped when the view is missing.
        if (bindings[2] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[2]);
        }
        // Both includes are given this binding as L before D runs. The calls below assume both are
        // non-null.
        ViewDataBinding commentBarBinding = this.headerBinding;
        if (commentBarBinding != null) {
            setContainedBinding(commentBarBinding);
        }
        ViewDataBinding viewDataBinding = this.toolbarBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Clears the tags on two of the layouts passed to the base, because mapBindings has
        // already placed them in the array.
        this.firstLayout.setTag((Object) null);
        this.fourthLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // True when this binding or either include has pending changes. The toolbar is checked
        // before the comment bar.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the all-dirty value here. Both includes are reset as well.
            this.dirtyFlags = 4;
        }
        this.toolbarBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because no expressions belong to this layout itself.
            this.dirtyFlags = 0;
        }
        // The includes are handed off in the same order that D resets them.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so nothing ever requests a rebind through this path.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
