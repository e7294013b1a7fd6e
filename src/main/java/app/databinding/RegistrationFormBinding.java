/*
 * Abstract binding for the activity_change_password layout, holding three EditText inputs, each
 * with a TextInputLayout, a submit button, a form LinearLayout and the binding of an included
 * toolbar typed as LoadingStateView. Its constructor only stores these references, and the inflate
 * methods obtain an instance through the data-binding mapper with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton submitButton;

    public final android.widget.EditText emailInput;

    public final android.widget.EditText passwordInput;

    public final android.widget.EditText confirmInput;

    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    public final com.google.android.material.textfield.TextInputLayout passwordLayout;

    public final com.google.android.material.textfield.TextInputLayout confirmLayout;

    /**
     * The annotation is a compile-time hint only; the constructor stores whatever it receives
     * without checking it.
     */
    @NonNull
    public final app.databinding.LoadingStateView toolbarBinding;

    public final android.widget.LinearLayout formLayout;


    public RegistrationFormBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton submitButton, android.widget.EditText emailInput, android.widget.EditText passwordInput, android.widget.EditText confirmInput, com.google.android.material.textfield.TextInputLayout emailLayout, com.google.android.material.textfield.TextInputLayout passwordLayout, com.google.android.material.textfield.TextInputLayout confirmLayout, app.databinding.LoadingStateView toolbarBinding, android.widget.LinearLayout formLayout) {
        // Passes a local field count of one, where every other binding here that extends
        // ViewDataBinding directly passes zero; the count is the number of data objects the
        // binding can observe.
        super(_bindingComponent, _root, 1);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.toolbarBinding = toolbarBinding;
        this.formLayout = formLayout;
    }

    public static RegistrationFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding the mapper builds for activity_change_password, cast to this type,
        // so a layout mapped to another binding type fails with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegistrationFormBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned detached and its parent-dependent layout attributes
        // are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
