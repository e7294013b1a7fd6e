/*
 * Holds a label TextView inside a LinearLayout, plus a nullable label value whose setter is left
 * to subclasses. The static bind wraps a view that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class LabelBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView labelText;
    public static final int sDefaultVisibility = View.VISIBLE;

    /**
     * Null by default; subclasses decide, through setLabel, how the value reaches labelText.
     */
    @Nullable
    public String label;

    public LabelBinding(Object _bindingComponent, View _root, LinearLayout rootLayout,
                           TextView labelText) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);

        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    public abstract void setLabel(@Nullable String label);

    public static LabelBinding bind(View view) {
        // The view must come from item_edit_profile_about_section. Binding uses the default
        // component and casts the result to this type.
        return (LabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_profile_about_section);
    }
}
