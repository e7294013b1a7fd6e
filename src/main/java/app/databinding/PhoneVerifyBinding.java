/*
 * Abstract binding for a registration form with two text inputs, a mobile number field, three
 * radio buttons, two input layouts and a continue button, plus two nested binding objects. It also
 * holds a RegisterStep2ViewModel reference whose setter a subclass must implement. The superclass
 * is told to reserve one observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.appui.custom.MobileNumberInputField;


import app.register.RegisterStep2ViewModel;

public abstract class PhoneVerifyBinding extends ViewDataBinding {

    public static final int ZERO;

    public final MaterialButton continueButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText lastInput;
    public final MobileNumberInputField mobileInput;
    /**
     * These two are held as binding objects rather than views, so their child views are reached
     * through them.
     */
    public final ToolbarBinding headerBinding;
    public final LayoutLoadingOverlayBinding statusBanner;
    public final ConstraintLayout rootLayout;
    public final RadioButton maleButton;
    public final RadioButton femaleButton;
    public final RadioButton otherButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public RegisterStep2ViewModel viewModel;

    static {
        ZERO = 0;
    }

    public PhoneVerifyBinding(
        Object _bindingComponent,
        View _root,
        MaterialButton continueButton,
        TextInputEditText firstInput,
        TextInputEditText lastInput,
        MobileNumberInputField mobileInput,
        ToolbarBinding headerBinding,
        LayoutLoadingOverlayBinding statusBanner,
        ConstraintLayout rootLayout,
        RadioButton maleButton,
        RadioButton femaleButton,
        RadioButton otherButton,
        TextInputLayout emailLayout,
        TextInputLayout phoneLayout) {
        // Reserves one local field slot, which a subclass can use to observe data and trigger
        // rebinds.
        super(_bindingComponent, _root, 1);
        this.continueButton = continueButton;
        this.firstInput = firstInput;
        this.lastInput = lastInput;
        this.mobileInput = mobileInput;
        this.headerBinding = headerBinding;
        this.statusBanner = statusBanner;
        this.rootLayout = rootLayout;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.otherButton = otherButton;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
    }

    /**
     * Each implementation decides how the view model is stored and when a rebind is requested.
     */
    public abstract void setViewModel(RegisterStep2ViewModel viewModel);
}
