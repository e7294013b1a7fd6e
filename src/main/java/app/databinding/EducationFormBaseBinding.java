/*
 * Holds the twelve views of a form with three image buttons, a submit button, three labels and two
 * text inputs. Seven of them are exposed a second time under login-style names. The constructor
 * stores each view once under its positional name and then points each alias at one of the same
 * objects, so both names refer to a single view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EducationFormBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final Button submitButton;
    public final RelativeLayout containerLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextInputEditText firstEditText;
    public final TextInputEditText secondEditText;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    // The login dialog's names for the same views (dialog_login: ProfileLoadHandler reads these).
    public final TextView tvError;
    public final TextInputEditText tietUsername;
    public final TextInputEditText tietPassword;
    public final Button btnSubmit;
    public final ImageButton btnCancel;
    public final TextView tvForgotPassword;
    public final RelativeLayout tvSignUp;

    static {
        DEFAULT_VALUE = 0;
    }

    public EducationFormBaseBinding(Object bindingComponent, View view, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton, Button submitButton, RelativeLayout containerLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextInputEditText firstEditText, TextInputEditText secondEditText, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        // Zero local fields: this binding observes no objects.
        super(bindingComponent, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.submitButton = submitButton;
        this.containerLayout = containerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        // The aliases cross the positional order: tietUsername is secondEditText, tietPassword is
        // firstEditText, btnCancel is secondButton and tvSignUp is containerLayout. Reordering the
        // constructor arguments changes what both names point to.
        this.tvError = secondLabel;
        this.tietUsername = secondEditText;
        this.tietPassword = firstEditText;
        this.btnSubmit = submitButton;
        this.btnCancel = secondButton;
        this.tvForgotPassword = thirdLabel;
        this.tvSignUp = containerLayout;
    }
}
