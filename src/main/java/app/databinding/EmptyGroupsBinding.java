/*
 * Binds an empty-groups screen. mapBindings fills a four-slot array from the id map, and the
 * button in slot 3 and the root ConstraintLayout in slot 0 go to the base class. The binding then
 * tags itself onto the root. With no variables, executeBindings just clears the dirty flag that
 * invalidateAll set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EmptyGroupsBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.normezo.R.id.iv_empty, 1);
        sViewsWithIds.put(com.normezo.R.id.tv_empty, 2);
        sViewsWithIds.put(com.normezo.R.id.btn_browse_groups, 3);
    }

    public long dirtyFlags = -1;

    public EmptyGroupsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private EmptyGroupsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which is not in the id map; it becomes
        // containerView in the base class.
        super(component, root, (Button) bindings[3], (ConstraintLayout) bindings[0]);

        AppCompatImageView ivEmpty = (AppCompatImageView) bindings[1];
        AppCompatTextView tvEmpty = (AppCompatTextView) bindings[2];

        ((ConstraintLayout) this.containerView).setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pending first pass; hasPendingBindings reports true until
            // executeBindings zeroes it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables to accept.
        return false;
    }
}
