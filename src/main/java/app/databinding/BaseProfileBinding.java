/*
 * Holds the shared view references for a profile screen: two edit sections, a loading overlay and
 * a centered toolbar. A subclass constructor passes them in, and they are fixed from then on.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


public abstract class BaseProfileBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final EditTextBindingBase aboutEditBinding;

  public final RadioGroupBaseBinding generalEditBinding;

  public final LayoutLoadingOverlayBinding overlayBinding;

  public final LoadingStateView toolbarCenteredBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseProfileBinding(
      Object _bindingComponent,
      View _root,
      EditTextBindingBase aboutEditBinding,
      RadioGroupBaseBinding generalEditBinding,
      LayoutLoadingOverlayBinding overlayBinding,
      LoadingStateView toolbarCenteredBinding) {
    // The third argument reserves three observable local field slots in ViewDataBinding.
    super(_bindingComponent, _root, 3);
    this.aboutEditBinding = aboutEditBinding;
    this.generalEditBinding = generalEditBinding;
    this.overlayBinding = overlayBinding;
    this.toolbarCenteredBinding = toolbarCenteredBinding;
  }
}
