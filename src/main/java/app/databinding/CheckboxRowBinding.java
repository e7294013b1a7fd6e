/*
 * Abstract binding exposing a checkbox row's checkbox and root layout, with a static bind that
 * attaches a binding to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class CheckboxRowBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout rootLayout;

    public CheckboxRowBinding(Object obj, View view, AppCompatCheckBox checkBox, LinearLayout rootLayout) {
        super(obj, view, 0);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }

    public static CheckboxRowBinding bind(View view) {
        // The cast assumes the binding created for R.layout.item_topic is a CheckboxRowBinding; if
        // it is not, it throws ClassCastException.
        return (CheckboxRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_topic);
    }
}
