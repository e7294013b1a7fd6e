/*
 * Binding base for a reaction item holding its icon image, its linear-layout container and its
 * text label; the constructor stores all three in final fields and tracks no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReactionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView icon;

  public final LinearLayout container;

  public final TextView label;

  static {
    DEFAULT_VALUE = 0;
  }

  public ReactionBinding(Object _bindingComponent, View _root,
      ImageView icon, LinearLayout container, TextView label) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
