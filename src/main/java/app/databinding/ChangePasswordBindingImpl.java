/*
 * Builds a concrete binding for a password-change form. The constructor walks the inflated tree
 * into a 12-slot array, passes the typed views to RegistrationFormBinding, and links the included
 * toolbar as a child binding. mDirtyFlags holds this form's pending state. invalidateAll and
 * executeBindings both also forward to toolbarBinding, so every rebind of the form rebinds the
 * include too. No variables are declared, so a bind only clears the flag and runs the toolbar's
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;


public final class ChangePasswordBindingImpl extends RegistrationFormBinding {

    /**
     * Records one include whose parent is view index 0: it hosts layout_toolbar_centered_title,
     * and the include's binding is stored at index 2 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 12 to match the bindings array length that the constructor passes to mapBindings.
        INCLUDES =  new ViewDataBinding.IncludedLayouts(12);
        // The include's layout and tag must match the layout file, or slot 2 is not a
        // LoadingStateView.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        // Maps view ids to array slots. Slot 0, the root, and slot 2, the include, are absent
        // because they are filled through the root tag and the include entry instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.environment, 1);
        sViewsWithIds.put(com.normezo.R.id.rlMain, 3);
        sViewsWithIds.put(com.normezo.R.id.llMain, 4);
        sViewsWithIds.put(com.normezo.R.id.layout_current_password, 5);
        sViewsWithIds.put(com.normezo.R.id.etCurrentPassword, 6);
        sViewsWithIds.put(com.normezo.R.id.layout_new_password, 7);
        sViewsWithIds.put(com.normezo.R.id.etNewPassword, 8);
        sViewsWithIds.put(com.normezo.R.id.layout_retype_password, 9);
        sViewsWithIds.put(com.normezo.R.id.etRetypePassword, 10);
        sViewsWithIds.put(com.normezo.R.id.btnChangePassword, 11);
    }

    /**
     * Starts at -1 so that every bit reads as pending until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks root once and returns the 12-slot array. A slot whose view is not in
        // the layout stays null, which the private constructor tests for at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[11], (EditText) bindings[6],
                (EditText) bindings[8], (EditText) bindings[10], (TextInputLayout) bindings[5],
                (TextInputLayout) bindings[7], (TextInputLayout) bindings[9], (LoadingStateView) bindings[2],
                (LinearLayout) bindings[0]);
        // The environment view is only bound when the layout contains it
        if (bindings[1] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[1]);
        }
        // Views the base binding keeps no field for
        LinearLayout mainLinearLayout = (LinearLayout) bindings[4];
        RelativeLayout mainRelativeLayout = (RelativeLayout) bindings[3];
        // setContainedBinding ties the toolbar binding to this one, so it shares this binding's
        // lifecycle owner. The call is skipped when toolbarBinding is null.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Removes the binding tag that mapping relied on; the view was already placed in its slot.
        formLayout.setTag( null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns it.
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Marks this form and its toolbar as dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this form's own
        // flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no individual bits. Any nonzero value, such as this 2, only
            // makes hasPendingBindings report true.
            mDirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock, so a concurrent invalidateAll either lands
            // before this and is consumed, or lands after and stays pending.
            mDirtyFlags = 0L;
        }
        // executeBindingsOn runs the toolbar's pending bindings now, in step with this one, rather
        // than on the toolbar's own schedule.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
