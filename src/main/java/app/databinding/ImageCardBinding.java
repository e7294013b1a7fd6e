/*
 * Holds final references to an image, its container layout and a label, assigned once by a
 * concrete binding's constructor; the 0 passed up means the base tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
   public final ImageView image;

   public final ConstraintLayout container;

   public final TextView label;

   public ImageCardBinding(Object bindingComponent, View view, ImageView image, ConstraintLayout container, TextView label) {
      super(bindingComponent, view, 0);
      this.image = image;
      this.container = container;
      this.label = label;
   }
}
