/*
 * Binds a card holding a chip group, with the CardView root in slot 0 and the chip group in slot
 * 1. There are no variables or expressions, so the dirty flag only records that a pass is due, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.normezo.R;

public final class ChipGroupCardBindingImpl extends ChipGroupBinding {
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 means a rebind is pending; 0 means none.
     */
    public long dirtyFlags;

    public ChipGroupCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the root and index 1 from viewIds; no include table is needed,
        // hence null.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        2,
                        null,
                        viewIds));
    }

    private ChipGroupCardBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(
                bindingComponent,
                root,
                (ChipGroup) bindings[1]);

        dirtyFlags = -1L;

        ((CardView) bindings[0]).setTag(null);

        // Tagging the root with this binding lets a later lookup on the view return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        return;
    }

    static {
        viewIds = new SparseIntArray();
        // cg_title is the only mapped id, and its view fills slot 1, the chip group.
        viewIds.put(R.id.cg_title, 1);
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
