/*
 * Declares the binding surface for a work organization form: a delete button, an included toolbar
 * binding, a company layout, four text inputs and three input layouts, all held as final fields
 * set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class WorkOrganizationFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button deleteButton;
    public final LoadingStateView toolbarBinding;
    public final RelativeLayout companyLayout;
    public final TextInputEditText firstEditText;
    public final TextInputEditText secondEditText;
    public final TextInputEditText thirdEditText;
    public final TextInputEditText fourthEditText;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public WorkOrganizationFormBinding(Object bindingComponent, View view, Button deleteButton, LoadingStateView toolbarBinding, RelativeLayout companyLayout, TextInputEditText firstEditText, TextInputEditText secondEditText, TextInputEditText thirdEditText, TextInputEditText fourthEditText, TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout) {
        // Reserves one observable local field slot in ViewDataBinding.
        super(bindingComponent, view, 1);
        this.deleteButton = deleteButton;
        this.toolbarBinding = toolbarBinding;
        this.companyLayout = companyLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
