/*
 * Defines an abstract data binding for the dialog_decision layout. It holds primary, secondary and
 * close buttons and two labels, plus four String variables. The abstract setters leave storing and
 * applying each value to a subclass. The static inflate helpers ask the data binding library for
 * the implementation it maps to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class DialogActionsBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final Button primaryButton;

    public final ImageButton closeButton;

    public final Button secondaryButton;

    public final TextView firstLabel;

    public final TextView secondLabel;

    // variables
    public String firstText;

    public String secondText;

    public String thirdText;

    public String fourthText;

    public DialogActionsBinding(Object bindingComponent, View root,
            Button primaryButton, ImageButton closeButton, Button secondaryButton, TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.secondaryButton = secondaryButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * Each setter pairs with the public field of the same ordinal. Assigning that field directly
     * bypasses the setter and whatever the subclass does there.
     */
    public abstract void setFirstText(String first);

    public abstract void setSecondText(String second);

    public abstract void setThirdText(String third);

    public abstract void setFourthText(String fourth);

    /**
     * Inflates dialog_decision under root, attaching it only when attachToRoot is true, and uses
     * the default binding component.
     */
    public static DialogActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_decision, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the caller must attach the returned root view itself.
     */
    public static DialogActionsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_decision, null, false, DataBindingUtil.getDefaultComponent());
    }
}
