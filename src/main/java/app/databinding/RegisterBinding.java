/*
 * Holds the views of a registration form, an included toolbar binding and a loading overlay
 * binding, along with the view model the form binds to. A concrete binding maps the layout and
 * passes every view in. Some views are also stored under a second field name, so the form can be
 * reached either way. setViewModel is left to the concrete binding, which stores the model here
 * and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.appui.custom.MobileNumberInputField;

import app.register.RegisterStep1ViewModel;

public abstract class RegisterBinding extends ViewDataBinding {
    public final MaterialButton btnNext;
    public final AppCompatCheckBox cbTerms;
    public final TextInputEditText etEmail;
    public final MobileNumberInputField mobileNumber;
    public final TextInputEditText etPassword;
    public final TextInputEditText etRetypePassword;
    public final ToolbarBinding toolbar;
    public final LayoutLoadingOverlayBinding appBar;
    public final ConstraintLayout rootLayout;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilPassword;
    public final TextInputLayout tilRetypePassword;

    // The same views under the names the Java observers use (app.screens.callbacks2.ScreenCallbackHandler kind 10).
    public final MobileNumberInputField mobileNumberInput;
    public final TextInputLayout emailContainer;
    public final TextInputEditText emailInput;
    public final TextView tvChangeRegistrationMethod;
    public final TextView tvLogin;
    public final TextView tvTncPolicy;
    /**
     * Not final, because setViewModel replaces it, and the concrete binding's text listeners read
     * it on each edit and skip the update while it is null.
     */
    public RegisterStep1ViewModel viewModel;

    public RegisterBinding(Object o, View v, MaterialButton btnNext,
                          AppCompatCheckBox cbTerms, TextInputEditText etEmail,
                          MobileNumberInputField mobileNumber, TextInputEditText etPassword,
                          TextInputEditText etRetypePassword, ToolbarBinding toolbar,
                          LayoutLoadingOverlayBinding appBar, ConstraintLayout rootLayout,
                          TextInputLayout tilEmail, TextInputLayout tilPassword,
                          TextInputLayout tilRetypePassword, TextView tvChangeRegistrationMethod,
                          TextView tvLogin, TextView tvTncPolicy) {
        // The 1 is the number of observable fields the base class reserves slots for.
        super(o, v, 1);
        this.btnNext = btnNext;
        this.cbTerms = cbTerms;
        this.etEmail = etEmail;
        this.mobileNumber = mobileNumber;
        this.etPassword = etPassword;
        this.etRetypePassword = etRetypePassword;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.tilEmail = tilEmail;
        // These fields get the very same references as mobileNumber, tilEmail and etEmail, and all
        // are final, so the two names can never point at different views.
        this.mobileNumberInput = mobileNumber;
        this.emailContainer = tilEmail;
        this.emailInput = etEmail;
        this.tilPassword = tilPassword;
        this.tilRetypePassword = tilRetypePassword;
        this.tvChangeRegistrationMethod = tvChangeRegistrationMethod;
        this.tvLogin = tvLogin;
        this.tvTncPolicy = tvTncPolicy;
    }

    public abstract void setViewModel(RegisterStep1ViewModel viewModel);
}
