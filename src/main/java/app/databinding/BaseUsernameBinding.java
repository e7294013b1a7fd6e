/*
 * Abstract binding for a username entry screen: a username text field, a send-email button, a
 * help-center button, an included toolbar binding and a ConstraintLayout root.
 * RegisterUsernameBinding fills it from mapped view slots.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseUsernameBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final MaterialButton sendEmailButton; // ID: btn_send_email
    public final MaterialButton helpCenterButton;
    public final TextInputEditText usernameEdit; // IDs: edit_username
    public final ToolbarBinding toolbarBinding; // layout/toolbar_register_v6
    public final ConstraintLayout rootLayout; // root view
    public final TextInputLayout usernameLayout; // IDs: layout_username

    public BaseUsernameBinding(Object component, View root,
        MaterialButton sendEmailButton,
        MaterialButton helpCenterButton,
        TextInputEditText usernameEdit,
        ToolbarBinding toolbarBinding,
        ConstraintLayout rootLayout,
        TextInputLayout usernameLayout) {
        // Passes 1 as the observed local field count instead of rootIndex, like the other bindings
        // here that hold an included toolbar binding.
        super(component, root, 1);
        this.sendEmailButton = sendEmailButton;
        this.helpCenterButton = helpCenterButton;
        this.usernameEdit = usernameEdit;
        this.toolbarBinding = toolbarBinding;
        this.rootLayout = rootLayout;
        this.usernameLayout = usernameLayout;
    }
}
