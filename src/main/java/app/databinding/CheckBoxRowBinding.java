/*
 * Wraps an inflated check-box row so callers reach its check box and containing row through final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

/**
 * Holds a single check box and the row that contains it; no variables are bound.
 */
public abstract class CheckBoxRowBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final AppCompatCheckBox checkBox;

   public final LinearLayout row;

   public CheckBoxRowBinding(Object bindingComponent, View view, AppCompatCheckBox checkBox, LinearLayout row) {
      // Zero is the count of observed local fields, since this binding tracks no observables.
      super(bindingComponent, view, 0);
      this.checkBox = checkBox;
      this.row = row;
   }

    public static CheckBoxRowBinding bind(View view) {
        // Binds the view against the item_interest layout using the default binding component; the
        // cast holds only when that layout's binding is this class.
        return (CheckBoxRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_interest);
    }
}
