package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a single text variable, mText, into textView.
 */
public abstract class TextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * The most recent value given to setText; it is read on the next pass.
   */
  public String mText;

  public final TextView textView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setText(String text);
}
