/*
 * Binds the location picker dialog layout. The constructor maps eight slots by id and passes six
 * views to SearchBarBindingBase in that constructor's parameter order. It then clears the root's
 * tag, stores itself on the view and requests a first pass. A binding pass does nothing but reset
 * the flags, and hasPendingBindings reports whether they are nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the location picker dialog (dialog_location_picker). It binds no variables, so dirty tracking is its only state.
 */
public final class DialogLocationPickerBindingImpl extends SearchBarBindingBase {
    /**
     * Shared by all instances and filled once in the static block below, before any constructor
     * hands it to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending until the first execution.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.normezo.R.id.tv_header, 1);
        sViewsWithIds.put(com.normezo.R.id.btn_close, 2);
        sViewsWithIds.put(com.normezo.R.id.rl_search, 3);
        sViewsWithIds.put(com.normezo.R.id.iv_search, 4);
        sViewsWithIds.put(com.normezo.R.id.et_search, 5);
        sViewsWithIds.put(com.normezo.R.id.rv_result, 6);
        sViewsWithIds.put(com.normezo.R.id.rl_loading, 7);
    }

    public DialogLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root ConstraintLayout and 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (IncludedLayouts)null, sViewsWithIds));
    }

    private DialogLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the index order. Each cast
        // must match the view type at that index in the layout.
        super(bindingComponent, root, (ImageButton)bindings[2], (EditText)bindings[5], (RelativeLayout)bindings[7], (RelativeLayout)bindings[3], (RecyclerView)bindings[6], (TextView)bindings[1]);
        // The search icon is fetched but exposed only through the layout, not as a field.
        ImageView searchIcon = (ImageView)bindings[4];
        // Slot 0 is the layout's root and has no entry in sViewsWithIds; its plain tag is cleared
        // before this binding is stored on root under the dataBinding key.
        ConstraintLayout container = (ConstraintLayout)bindings[0];
        container.setTag((Object)null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last, after every superclass field is set; it replaces the starting -1 with 2 and
        // requests the first pass.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take. Both the starting -1 and the 2 from
            // invalidateAll count as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding dirty. The rebind itself is scheduled outside
            // the lock.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the binding only clears the
            // pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding registers no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, since the layout declares none.
        return false;
    }
}
