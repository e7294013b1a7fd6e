/*
 * Holds two radio buttons for a two-way choice, passed in by a subclass and fixed after
 * construction, with no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  static {
    DEFAULT_VALUE = 0;
  }

  public RadioChoiceBinding(
      Object _bindingComponent, View _root, RadioButton firstRadio,
      RadioButton secondRadio) {
    super(_bindingComponent, _root, 0);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }
}
