/*
 * Binds a status row with two text views and no variables. mapBindings fills four slots, and the
 * status and timestamp views go to BaseTwoLabelBinding. The dirty flag only records whether
 * invalidateAll has been called since executeBindings last ran.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class StatusItemBinding extends BaseTwoLabelBinding {
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsIdMap.put(com.normezo.R.id.tv_timestamp, 1);
        viewsIdMap.put(com.normezo.R.id.tv_status, 2);
        viewsIdMap.put(com.normezo.R.id.guideline1, 3);
    }

    public StatusItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsIdMap));
    }

    private StatusItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 (status) is passed before slot 1 (timestamp); the order is set by
        // BaseTwoLabelBinding's constructor, so swapping them would put each label in the other's
        // field.
        super(
            dataBindingComponent, view, (TextView) bindings[2], (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding key on the root lets the view be mapped back
        // to this binding object.
        view.setTag(com.normezo.R.id.dataBinding, this);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
