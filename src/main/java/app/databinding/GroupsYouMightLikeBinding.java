/*
 * Binds a card layout that holds a label, a recycler list and three guidelines, and hands only the
 * list to the base class. The binding has no variables or expressions. Its dirty flag only records
 * that a pass is due, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupsYouMightLikeBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public GroupsYouMightLikeBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root CardView and slots 1 to 5 come from viewIdMap. Slot 2, the
        // list, is the only one kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private GroupsYouMightLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[2]);
        ((CardView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit is enough because invalidateAll() is the only source of dirtiness.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no views to update.
            this.dirtyFlags = 0L;
        }

    }

    static {
        viewIdMap.put(com.normezo.R.id.tv_label, 1);
        viewIdMap.put(com.normezo.R.id.rv_groups_you_might_like, 2);
        viewIdMap.put(com.normezo.R.id.guideline1, 3);
        viewIdMap.put(com.normezo.R.id.guideline2, 4);
        viewIdMap.put(com.normezo.R.id.guideline3, 5);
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
