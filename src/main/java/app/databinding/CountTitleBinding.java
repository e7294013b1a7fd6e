/*
 * Binds a row of two text views held in a ConstraintLayout. Slots 1 and 2 come from the id map,
 * and the slot 2 view is passed first to the superclass and slot 1 second. No values are bound, so
 * the dirty flag only tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CountTitleBinding extends TextPairBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.tv_title, 1);
        sViewsWithIds.put(com.normezo.R.id.tv_count, 2);
    }

    /**
     * -1 marks a pass as pending from construction. invalidateAll sets 1 and executeBindings sets
     * 0, so hasPendingBindings is false only after a pass.
     */
    public long mDirtyFlags = -1L;

    public CountTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CountTitleBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, (AppCompatTextView) object[2], (AppCompatTextView) object[1]);
        ((ConstraintLayout) object[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
