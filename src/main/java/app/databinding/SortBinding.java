/*
 * Binds a two-option sort section. The constructor maps five slots, passes the two radio buttons
 * up to RadioChoiceBinding, and registers itself on the root. With no variables or expressions,
 * the dirty flag only records whether a requested rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class SortBinding extends RadioChoiceBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_section_label, 1);
        sViewsWithIds.put(R.id.rg_selection, 2);
        sViewsWithIds.put(R.id.rb_selection_best_match, 3);
        sViewsWithIds.put(R.id.rb_selection_recently_active, 4);
    }

    public SortBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the LinearLayout root at 0 and the four IDs above at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (best match) must come before slot 4 (recently active) to match
        // RadioChoiceBinding's parameter order.
        super(bindingComponent, root, (RadioButton) bindings[3], (RadioButton) bindings[4]);
        // All bits start set, until invalidateAll below replaces the value with 1.
        mDirtyFlags = -1;
        RadioGroup rgSelection = (RadioGroup) bindings[2];
        TextView tvSectionLabel = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) return true;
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
            // There is nothing to bind, so only the flag is reset.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }
}
