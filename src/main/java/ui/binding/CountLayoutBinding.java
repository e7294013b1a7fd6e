package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the root, a right layout and the count text; there are no variables to bind.
 */
public abstract class CountLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayoutCompat root;

  public final LinearLayoutCompat rightLayout;

  public final AppCompatTextView countText;

  static {
    DEFAULT_VALUE = 0;
  }

  public CountLayoutBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat root, LinearLayoutCompat rightLayout, AppCompatTextView countText) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.rightLayout = rightLayout;
    this.countText = countText;
  }
}
