/*
 * Binding base for the reaction count layout: final fields hold its root, an inner right layout
 * and the count text view, each set once by a subclass constructor. The static inflate methods
 * inflate that layout with the default binding component and return the binding made for it; the
 * one-argument form passes no parent and never attaches.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class CountLayoutBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than inline, so it is not a compile-time constant and
   * callers read it at run time.
   */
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

    public static CountLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_reaction_count_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CountLayoutBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_reaction_count_comment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
