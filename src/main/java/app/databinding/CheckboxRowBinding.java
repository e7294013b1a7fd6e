package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a row with one checkbox. Holds the checkbox and its enclosing layout.
 */
public abstract class CheckboxRowBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout rootLayout;

    public CheckboxRowBinding(Object obj, View view, AppCompatCheckBox checkBox, LinearLayout rootLayout) {
        // No observable fields to register, hence the zero.
        super(obj, view, 0);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }
}
