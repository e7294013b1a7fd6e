/*
 * Abstract holder for a layout with an image button and four labels. Its static factories inflate
 * the dialog_contact_info layout through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

    public static final int NONE;

    public final ImageButton button;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    static {
        NONE = 0;
    }

    public ToolbarButtonsBinding(Object dataBindingComponent, View root,
                                 ImageButton button,
                                 TextView firstLabel,
                                 TextView secondLabel,
                                 TextView thirdLabel,
                                 TextView fourthLabel) {
        // No observable local fields are reserved.
        super(dataBindingComponent, root, 0);
        this.button = button;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * Inflates dialog_contact_info under root and adds the new view to root only when attachToRoot
     * is true; the generic result is inferred as this type.
     */
    public static ToolbarButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the view is created detached and its XML layout parameters are not applied.
     */
    public static ToolbarButtonsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
