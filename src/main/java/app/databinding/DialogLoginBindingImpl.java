/*
 * Binds the login dialog layout. The constructor maps thirteen id'd views plus the root into a
 * fourteen-slot array and passes twelve of them to EducationFormBaseBinding. It then clears the
 * root's tag, stores itself on the view under the dataBinding key and requests a first pass. With
 * no variables, the only state is the dirty flags: they start at -1, become 1 in invalidateAll and
 * return to 0 when executeBindings runs. Any nonzero value reads as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.normezo.R;

/**
 * Binding with 13 mapped views and no variables. Only the all-dirty bit 1 is ever used.
 */
public final class DialogLoginBindingImpl extends EducationFormBaseBinding {
    /**
     * Maps each view id to its slot in the mapped array; it is built once in the static block and
     * read by every constructor call.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags = -1;

    static {
        // The field is assigned before it is filled, so the later puts through VIEW_ID_MAP reach
        // the same map.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.textview_login, 1);
        VIEW_ID_MAP.put(R.id.textview_enter_email_and_password, 2);
        VIEW_ID_MAP.put(R.id.btn_close, 3);
        VIEW_ID_MAP.put(R.id.til_username, 4);
        VIEW_ID_MAP.put(R.id.tiet_username, 5);
        VIEW_ID_MAP.put(R.id.btn_clear_email, 6);
        VIEW_ID_MAP.put(R.id.til_password, 7);
        VIEW_ID_MAP.put(R.id.tiet_password, 8);
        VIEW_ID_MAP.put(R.id.btn_show_password, 9);
        VIEW_ID_MAP.put(R.id.btn_submit, 10);
        VIEW_ID_MAP.put(R.id.textview_error, 11);
        VIEW_ID_MAP.put(R.id.textview_forgot_password, 12);
        VIEW_ID_MAP.put(R.id.relativelayout_banner_signup, 13);
    }

    public DialogLoginBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 14 slots, the highest index 13 plus one, with no includes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private DialogLoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The argument order must follow the superclass constructor. The indexes must match the
        // VIEW_ID_MAP entries above.
        super(dataBindingComponent, view, (ImageButton) bindings[6], (ImageButton) bindings[3], (ImageButton) bindings[9], (Button) bindings[10], (RelativeLayout) bindings[13], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (TextInputEditText) bindings[8], (TextInputEditText) bindings[5], (TextInputLayout) bindings[7], (TextInputLayout) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // The root in slot 0 has no entry in VIEW_ID_MAP; after its plain tag is cleared, the
        // binding is attached to the view under the dataBinding key.
        view.setTag(R.id.dataBinding, this);
        // Called last, once every superclass field is assigned, so the pass it requests sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings take, so a write
            // from another thread is seen.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag, so D always leaves this binding dirty until x runs.
            this.dirtyFlags = 1;
        }
        // The rebind is requested only after the lock is released.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is no bound expression, so the pass just clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the layout has none.
        return false;
    }
}
