/*
 * Binding for a row holding one checkbox, with no bound values. The constructor maps two views,
 * passes the checkbox and its LinearLayout row to the superclass, and schedules one pass, which
 * only clears the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public final class InterestItemBinding extends CheckBoxRowBinding {

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        // Only the checkbox is found by id; slot 0, the row, comes from its binding tag.
        viewIdToIndex.put(com.normezo.R.id.cb_interest, 1);
    }

    public InterestItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 for the row and 1 for the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }

    private InterestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatCheckBox) bindings[1],
            (LinearLayout) bindings[0]);
        // Clears the row's binding tag once mapping is done.
        row.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last, so the superclass fields and the root tag are set before a pass is requested.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns false for every id, so no variable can be set on this binding through the
        // generic setter.
        return false;
    }
}
