/*
 * Binding base for a reaction content block: a linear-layout root, an inner count layout and the
 * count text view, all final and set once by a subclass constructor.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ReactionContentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayoutCompat root;

  public final LinearLayoutCompat countLayout;

  public final AppCompatTextView countView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ReactionContentBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat root, LinearLayoutCompat countLayout, AppCompatTextView countView) {
    // The zero count passed up means no observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.countLayout = countLayout;
    this.countView = countView;
  }
}
