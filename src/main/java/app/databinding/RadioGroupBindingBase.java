/*
 * Abstract binding base holding a RadioGroup and five RadioButtons for one layout, with zero
 * observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final RadioButton optionFive;
   public final RadioButton optionFour;
   public final RadioGroup optionGroup;
   public final RadioButton optionOne;
   public final RadioButton optionThree;
   public final RadioButton optionTwo;

   /**
    * The parameter order is four, five, one, two, three, then the group, which differs from the
    * field order. Callers must follow it, because all five buttons share a type and a swap would
    * still compile.
    */
   public RadioGroupBindingBase(Object component, View view, RadioButton optionFour, RadioButton optionFive, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioGroup optionGroup) {
      super(component, view, 0);
      this.optionOne = optionOne;
      this.optionTwo = optionTwo;
      this.optionThree = optionThree;
      this.optionFour = optionFour;
      this.optionFive = optionFive;
      this.optionGroup = optionGroup;
   }
}
