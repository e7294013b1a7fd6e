/*
 * Binds the profile details layout, which has no variables. The constructor maps the 9-slot view
 * tree and gives RadioGroupBaseBinding the edit field at slot 2 and the radio buttons at slots 7,
 * 6 and 8. It then tags the root view with this binding and schedules a first pass. invalidateAll
 * sets the dirty flag to 1 and executeBindings clears it without touching any view, so the flag
 * serves hasPendingBindings alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class ProfileDetailsBindingImpl extends RadioGroupBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slots 1, 3, 4 and 5 are located by mapBindings but are not handed to the superclass.
        sparseIntArray.put(R.id.text_bday, 1);
        VIEW_ID_MAP.put(R.id.edit_bday, 2);
        VIEW_ID_MAP.put(R.id.linear_general, 3);
        VIEW_ID_MAP.put(R.id.text_gender, 4);
        VIEW_ID_MAP.put(R.id.radio_container, 5);
        VIEW_ID_MAP.put(R.id.radio_male, 6);
        VIEW_ID_MAP.put(R.id.radio_female, 7);
        VIEW_ID_MAP.put(R.id.radio_undisclosed, 8);
    }

    public ProfileDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private ProfileDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (EditText) bindings[2], (RadioButton) bindings[7], (RadioButton) bindings[6], (RadioButton) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The lock pairs with the ones in hasPendingBindings and invalidateAll, so the flag reset
        // is seen across threads.
        synchronized (this) {
            this.dirtyFlags = 0;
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
