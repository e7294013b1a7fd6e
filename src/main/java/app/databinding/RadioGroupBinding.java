/*
 * Defines an abstract data binding that holds three radio buttons and their RadioGroup as public
 * final fields. A subclass sets them once through the constructor, and this base offers no inflate
 * helpers or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final RadioButton firstOption;

    public final RadioButton secondOption;

    public final RadioButton thirdOption;

    public final RadioGroup optionGroup;

    public RadioGroupBinding(Object bindingComponent, View root,
            RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioGroup optionGroup) {
        super(bindingComponent, root, 0);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
    }
}
