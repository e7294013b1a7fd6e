/*
 * Binds the password reset layout from an existing view tree. mapBindings fills fourteen slots
 * using one toolbar include and an id table. The constructor hands eleven of them to the parent,
 * binds the environment view, registers the toolbar as a contained binding and tags the root.
 * Invalidation, the pending check and execution each reach the toolbar binding after this
 * binding's own flags, so pending toolbar work keeps the whole screen pending until it has run.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;


public final class ResetPasswordBindingImpl extends ResetPasswordBinding  {

  /**
   * Slot 0 (the root) holds the toolbar include, which lands in slot 2.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids keyed to slots 1 and 3 to 13; slot 2 is the include and slot 0 the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[] {"toolbar_register_v6"}, new int[] {2}, new int[] {com.normezo.R.layout.toolbar_register_v6});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.normezo.R.id.environment, 1);
    sViewsWithIds.put(com.normezo.R.id.layout_recovery_code, 3);
    sViewsWithIds.put(com.normezo.R.id.edit_recovery_code, 4);
    sViewsWithIds.put(com.normezo.R.id.layout_new_password, 5);
    sViewsWithIds.put(com.normezo.R.id.edit_new_password, 6);
    sViewsWithIds.put(com.normezo.R.id.layout_retype_password, 7);
    sViewsWithIds.put(com.normezo.R.id.edit_retype_password, 8);
    sViewsWithIds.put(com.normezo.R.id.btn_reset_password, 9);
    sViewsWithIds.put(com.normezo.R.id.btn_resend_code, 10);
    sViewsWithIds.put(com.normezo.R.id.layout_footer, 11);
    sViewsWithIds.put(com.normezo.R.id.text_footer_description, 12);
    sViewsWithIds.put(com.normezo.R.id.button_help_center, 13);
  }

  /**
   * Replaced with 2 by the invalidateAll call that ends the constructor.
   */
  public long mDirtyFlags = -1L;

  public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Mapping in parent order: slots 10, 9 and 13 are the resend, reset and help buttons; 6, 4 and
    // 8 the new, recovery and retype fields; 2 the toolbar; 0 the root; 5, 3 and 7 the new,
    // recovery and retype layouts.
    super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[10], (com.google.android.material.button.MaterialButton) bindings[9], (com.google.android.material.button.MaterialButton) bindings[13], (com.google.android.material.textfield.TextInputEditText) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[4], (com.google.android.material.textfield.TextInputEditText) bindings[8], (ToolbarBinding) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textfield.TextInputLayout) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[7]);
    com.google.android.material.button.MaterialButton btnResendCode = (com.google.android.material.button.MaterialButton) bindings[10];
    com.google.android.material.button.MaterialButton btnResetPassword = (com.google.android.material.button.MaterialButton) bindings[9];
    com.google.android.material.button.MaterialButton buttonHelpCenter = (com.google.android.material.button.MaterialButton) bindings[13];
    com.google.android.material.textfield.TextInputEditText editNewPassword = (com.google.android.material.textfield.TextInputEditText) bindings[6];
    com.google.android.material.textfield.TextInputEditText editRecoveryCode = (com.google.android.material.textfield.TextInputEditText) bindings[4];
    com.google.android.material.textfield.TextInputEditText editRetypePassword = (com.google.android.material.textfield.TextInputEditText) bindings[8];
    Object environment = bindings[1];
    // Binds the environment view when present; the returned binding is discarded.
    if (environment != null) LayoutEnvironmentBinding.bind((View) environment);
    ToolbarBinding toolbarRegister = (ToolbarBinding) bindings[2];
    androidx.constraintlayout.widget.ConstraintLayout layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    android.widget.LinearLayout layoutFooter = (android.widget.LinearLayout) bindings[11];
    com.google.android.material.textfield.TextInputLayout layoutNewPassword = (com.google.android.material.textfield.TextInputLayout) bindings[5];
    com.google.android.material.textfield.TextInputLayout layoutRecoveryCode = (com.google.android.material.textfield.TextInputLayout) bindings[3];
    com.google.android.material.textfield.TextInputLayout layoutRetypePassword = (com.google.android.material.textfield.TextInputLayout) bindings[7];
    android.widget.TextView textFooterDescription = (android.widget.TextView) bindings[12];
    ViewDataBinding binding = this.toolbarBinding;
    // After this call, the toolbar's rebind requests go through this binding.
    if (binding != null) setContainedBinding(binding);
    // Clears the tag mapBindings used to find the root.
    this.rootLayout.setTag(null);
    root.setTag(com.normezo.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      {
        if (mDirtyFlags != 0) return true;
      }
    }
    {
      // Reached only when this binding's own flags are clear. It dereferences toolbarBinding, so
      // that field must be set.
      if (this.toolbarBinding.hasPendingBindings()) return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit 1, then invalidates the toolbar so both are pending before one rebind is
      // requested.
      mDirtyFlags = 2L;
    }
    this.toolbarBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // There are no own views to update, so execution only runs the toolbar's pending bindings.
    executeBindingsOn(this.toolbarBinding);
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
