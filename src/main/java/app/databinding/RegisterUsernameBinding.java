/*
 * Concrete binding for the username registration layout with an included toolbar_register_v6
 * toolbar. mapBindings fills a 9-slot array from the include and id tables. The private
 * constructor hands the slots to BaseUsernameBinding and makes the toolbar a contained binding.
 * This binding updates no views itself, so dirtyFlags only tracks invalidation, and every pass and
 * pending check also covers the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class RegisterUsernameBinding extends BaseUsernameBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        String[] vl = {"toolbar_register_v6"};
        // The include in slot 0 lands in slot 2 as a ToolbarBinding, which the constructor casts
        // from bindings[2].
        includedLayouts.setIncludes(0, vl, new int[]{2}, new int[] {com.normezo.R.layout.toolbar_register_v6});
    }

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.normezo.R.id.environment, 1);
        viewIds.put(com.normezo.R.id.layout_username, 3);
        viewIds.put(com.normezo.R.id.edit_username, 4);
        viewIds.put(com.normezo.R.id.btn_send_email, 5);
        viewIds.put(com.normezo.R.id.layout_footer, 6);
        viewIds.put(com.normezo.R.id.text_footer_description, 7);
        viewIds.put(com.normezo.R.id.button_help_center, 8);
    }

    public long dirtyFlags = -1L;

    public RegisterUsernameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private RegisterUsernameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slots 5, 8, 4, 2, 0, 3.
        super(bindingComponent, root,
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[8],
                (TextInputEditText) bindings[4],
                (ToolbarBinding) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextInputLayout) bindings[3]);

        // bind the environment view
        Object environment = bindings[1];
        // The environment slot is null when no view with that id is found, and the check skips the
        // bind in that case.
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        // As a contained binding, the toolbar routes its rebind requests through this binding.
        if (toolbarBinding != null) setContainedBinding(toolbarBinding);
        rootLayout.setTag(null);

        // The tag lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(com.normezo.R.id.dataBinding, this);

        // Starts the first pass, which also invalidates the toolbar binding.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is this binding's only flag; it stays set until executeBindings clears
            // it.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Delegates to the toolbar, since this binding updates no views itself.
        executeBindingsOn(toolbarBinding);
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
