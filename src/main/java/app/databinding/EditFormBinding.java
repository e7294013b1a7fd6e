/*
 * Holds a registration form's views: two dropdowns, six text inputs, a plain view and an included
 * toolbar binding. It also holds the third registration step's view model. The view references are
 * final and set once by the constructor. viewModel is a public mutable field paired with the
 * abstract setViewModel, so a concrete subclass decides how the model reaches the form.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.databinding.ViewDataBinding;

import app.register.RegisterStep3ViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class EditFormBinding extends ViewDataBinding {

    public RegisterStep3ViewModel viewModel;
    public final AutoCompleteTextView firstDropdown;
    public final AutoCompleteTextView secondDropdown;
    public final ToolbarBinding toolbarBinding;
    public final View view;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final TextInputEditText fifthInput;
    public final TextInputEditText sixthInput;

    public EditFormBinding(Object bindingComponent, View root,
    AutoCompleteTextView firstDropdown, AutoCompleteTextView secondDropdown, ToolbarBinding toolbarBinding, View view, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput, TextInputEditText fifthInput, TextInputEditText sixthInput) {
        // One observable-field slot, matching the single bound variable this class declares.
        super(bindingComponent, root, 1);
        this.firstDropdown = ( firstDropdown );
        this.secondDropdown = ( secondDropdown );
        this.toolbarBinding = ( toolbarBinding );
        this.view = ( view ) ;
        this.firstInput = ( firstInput ) ;
        this.secondInput = ( secondInput ) ;
        this.thirdInput = ( thirdInput ) ;
        this.fourthInput = ( fourthInput ) ;
        this.fifthInput = ( fifthInput ) ;
        this.sixthInput = ( sixthInput ) ;
    }

    /**
     * Abstract: a concrete subclass supplies how the given view model is applied to the inputs.
     */
    public abstract void setViewModel(RegisterStep3ViewModel viewModel);

}
