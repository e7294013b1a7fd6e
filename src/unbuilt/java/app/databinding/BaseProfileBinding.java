package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewbinding.AppBarBinding;

/**
 * Base for the profile editing screen's binding. It holds the three included layouts and the
 * overlay binding that EditProfileBinding passes in.
 */
public abstract class BaseProfileBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final EditTextBindingBase aboutEditBinding;

  public final RadioGroupBaseBinding generalEditBinding;

  public final AppBarBinding overlayBinding;

  public final ToolbarBinding2 toolbarCenteredBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseProfileBinding(
      Object _bindingComponent,
      View _root,
      EditTextBindingBase aboutEditBinding,
      RadioGroupBaseBinding generalEditBinding,
      AppBarBinding overlayBinding,
      ToolbarBinding2 toolbarCenteredBinding) {
    // The 3 is passed to ViewDataBinding as the count of local field observers this binding
    // reserves.
    super(3, _root, _bindingComponent);
    this.aboutEditBinding = aboutEditBinding;
    this.generalEditBinding = generalEditBinding;
    this.overlayBinding = overlayBinding;
    this.toolbarCenteredBinding = toolbarCenteredBinding;
  }
}
