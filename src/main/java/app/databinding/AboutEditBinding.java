/*
 * Binds a ConstraintLayout root that holds a TextView and an EditText, finding both through the
 * id-to-slot table and passing the EditText up to EditTextBindingBase. It declares no variables,
 * so its binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class AboutEditBinding extends EditTextBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.normezo.R.id.text_about, 1);
        sViewsWithIds.put(com.normezo.R.id.edit_about, 2);
    }

    public AboutEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root container, and slots 1 and 2
        // come from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (IncludedLayouts)null, sViewsWithIds));
    }

    private AboutEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditText)bindings[2]);
        TextView aboutText = (TextView)bindings[1];
        ConstraintLayout container = (ConstraintLayout)bindings[0];
        container.setTag((Object)null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Moves mDirtyFlags from -1 to 1 and schedules a rebind; executeBindings later sets it to
        // 0, after which hasPendingBindings returns false.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
