/*
 * Abstract holder for a layout with a button, a loading-state view, a text input with its layout
 * and an error label; a generated subclass finds the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ButtonInputBinding extends ViewDataBinding {

    public static final int NONE;

    public final MaterialButton button;

    public final LoadingStateView loadingState;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final TextView errorText;

    static {
        NONE = 0;
    }

    public ButtonInputBinding(Object dataBindingComponent, View root,
                              MaterialButton button,
                              LoadingStateView loadingState,
                              TextInputLayout inputLayout,
                              TextInputEditText inputField,
                              TextView errorText) {
        // The 1 tells ViewDataBinding to reserve one observable local field slot for change
        // tracking.
        super(dataBindingComponent, root, 1);
        this.button = button;
        this.loadingState = loadingState;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.errorText = errorText;
    }
}
