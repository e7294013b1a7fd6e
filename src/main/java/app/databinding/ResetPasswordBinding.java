/*
 * Declares the views of a password reset form. They are the recovery code, new password and retype
 * fields with their input layouts, the reset, resend and help buttons, an included toolbar binding
 * and the root layout. A subclass supplies all of them once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ResetPasswordBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton resendCodeButton;

  public final MaterialButton resetPasswordButton;

  public final MaterialButton helpCenterButton;

  public final TextInputEditText newPasswordEdit;

  public final TextInputEditText recoveryCodeEdit;

  public final TextInputEditText retypePasswordEdit;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout newPasswordLayout;

  public final TextInputLayout recoveryCodeLayout;

  public final TextInputLayout retypePasswordLayout;

  /**
   * Binding of the included toolbar; the implementation registers it as contained, so its rebinds
   * follow this one.
   */
  public final ToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter order differs from field declaration order: toolbarBinding comes seventh, before the
   * root and the three input layouts.
   */
  public ResetPasswordBinding(
      Object _bindingComponent,
      View _root,
      MaterialButton resendCodeButton,
      MaterialButton resetPasswordButton,
      MaterialButton helpCenterButton,
      TextInputEditText newPasswordEdit,
      TextInputEditText recoveryCodeEdit,
      TextInputEditText retypePasswordEdit,
      ToolbarBinding toolbarBinding,
      ConstraintLayout rootLayout,
      TextInputLayout newPasswordLayout,
      TextInputLayout recoveryCodeLayout,
      TextInputLayout retypePasswordLayout) {
    // Reserves one observable local field slot.
    super(_bindingComponent, _root, 1);
    this.resendCodeButton = resendCodeButton;
    this.resetPasswordButton = resetPasswordButton;
    this.helpCenterButton = helpCenterButton;
    this.newPasswordEdit = newPasswordEdit;
    this.recoveryCodeEdit = recoveryCodeEdit;
    this.retypePasswordEdit = retypePasswordEdit;
    this.toolbarBinding = toolbarBinding;
    this.rootLayout = rootLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.recoveryCodeLayout = recoveryCodeLayout;
    this.retypePasswordLayout = retypePasswordLayout;
  }
}
