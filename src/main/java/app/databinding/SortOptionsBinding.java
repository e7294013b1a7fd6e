/*
 * Binds a LinearLayout with a title and a RadioGroup of five radio buttons, handing the group and
 * the buttons to RadioGroupBindingBase. Views are found through an eight-slot map in which slot 0
 * is the root and slots 1 to 7 follow sViewsWithIds. The class binds no variables, so its methods
 * only manage the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SortOptionsBinding extends RadioGroupBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.normezo.R.id.tv_sort_title, 1);
        sViewsWithIds.put(com.normezo.R.id.rg_selection, 2);
        sViewsWithIds.put(com.normezo.R.id.rb_exp_soon, 3);
        sViewsWithIds.put(com.normezo.R.id.rb_date_ascending, 4);
        sViewsWithIds.put(com.normezo.R.id.rb_date_descending, 5);
        sViewsWithIds.put(com.normezo.R.id.rb_title_ascending, 6);
        sViewsWithIds.put(com.normezo.R.id.rb_title_descending, 7);
    }

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (IncludedLayouts)null, sViewsWithIds));
    }

    private SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order, not slot order: rb_date_ascending (4),
        // rb_date_descending (5), rb_exp_soon (3), rb_title_ascending (6), rb_title_descending
        // (7), then the group (2). Swapping two button slots still compiles and casts without
        // error but hands the base the wrong buttons.
        super(bindingComponent, root, (RadioButton)bindings[4], (RadioButton)bindings[5], (RadioButton)bindings[3], (RadioButton)bindings[6], (RadioButton)bindings[7], (RadioGroup)bindings[2]);
        TextView sortTitle = (TextView)bindings[1];
        LinearLayout container = (LinearLayout)bindings[0];
        container.setTag((Object)null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
