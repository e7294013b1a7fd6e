/*
 * Holds final references to a constraint layout, an icon and a label, plus a text value whose
 * setter a concrete binding supplies; the 0 passed up means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final ConstraintLayout layout;

   public final ImageView icon;

   public final TextView label;

   public String text;

   public IconTextBinding(Object bindingComponent, View view, ConstraintLayout layout, ImageView icon, TextView label) {
      super(bindingComponent, view, 0);
      this.layout = layout;
      this.icon = icon;
      this.label = label;
   }

   public abstract void setText(String text);
}
