/*
 * Abstract binding base that holds one EditText and reserves no observable local fields in
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBindingBase extends ViewDataBinding {
   public final EditText editText;

   public EditTextBindingBase(Object component, View view, EditText editText) {
      super(component, view, 0);
      this.editText = editText;
   }
}
