/*
 * Concrete binding for a row with one checkbox. mapBindings fills two slots, the root layout in
 * slot 0 and the checkbox in slot 1, and the constructor passes both to the base class. It has no
 * variables or observed fields, so the dirty flag only records whether invalidateAll has run since
 * the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TopicItemBinding extends CheckboxRowBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set, so the binding reports pending work until executeBindings runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.normezo.R.id.check_box_topic, 1);
    }

    public TopicItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no included layouts, so the includes argument is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(bindingComponent, root, (AppCompatCheckBox) results[1], (LinearLayout) results[0]);
        // Casts rely on the slot numbers in viewIdMap, so changing a slot there requires changing
        // the index here.
        // Clears the root's tag so the binding tag set next is the one that identifies this view.
        this.rootLayout.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; executeBindings resets it to 0 without
            // touching any view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
