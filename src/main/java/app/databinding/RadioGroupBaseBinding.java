/*
 * Declares the binding surface for a layout with one text input and three radio buttons, each
 * stored as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {
    public final EditText textInput;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public RadioGroupBaseBinding(Object bindingComponent, View view, EditText textInput, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
        // No observable local fields are reserved.
        super(bindingComponent, view, 0);
        this.textInput = textInput;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }
}
