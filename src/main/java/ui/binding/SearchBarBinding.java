/*
 * Binding base for the search bar layout: final fields hold the clear button, go button, search
 * input and context label, set once by a subclass. The static inflate methods inflate the search
 * bar layout with the default binding component, with or without a parent, and getEtInput offers a
 * second name for the search input.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class SearchBarBinding extends ViewDataBinding {
  /**
   * A blank final set in the static block, so it is not a compile-time constant and is read at run
   * time rather than copied into callers.
   */
  public static final int DEFAULT_VALUE;

  public final AppCompatImageButton clearButton;

  public final AppCompatButton goButton;

  public final AppCompatEditText searchInput;

  public final TextView contextLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  public SearchBarBinding(Object _bindingComponent, View _root,
      AppCompatImageButton clearButton, AppCompatButton goButton, AppCompatEditText searchInput,
      TextView contextLabel) {
    super(_bindingComponent, _root, 0);
    this.clearButton = clearButton;
    this.goButton = goButton;
    this.searchInput = searchInput;
    this.contextLabel = contextLabel;
  }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_bar, null, false, DataBindingUtil.getDefaultComponent());
    }

  /** The search field (searchInput), as the search results screen names it. */
  public AppCompatEditText getEtInput() {
    // Returns the final field, so both names always refer to the same view.
    return searchInput;
  }
}
