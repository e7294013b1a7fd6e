/*
 * Binding base for the progress layout whose only exposed view is a text view; mText holds the
 * last text given to setText, which a subclass implements to store it and schedule a rebind. The
 * static inflate methods inflate the progress layout with the default binding component, with or
 * without a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class TextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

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

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_progress, null, false, DataBindingUtil.getDefaultComponent());
    }
}
