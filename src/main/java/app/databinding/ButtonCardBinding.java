/*
 * Holds typed, final references to a card's button, icon, title and subtitle views, handed in by a
 * concrete binding, so callers reach them without id lookups.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final AppCompatButton button;

   public final CardView card;

   public final AppCompatImageView icon;

   public final AppCompatTextView title;

   public final AppCompatTextView subtitle;

   public ButtonCardBinding(Object bindingComponent, View view, AppCompatButton button, CardView card, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle) {
      // The 0 is the number of observable fields the base class tracks, so none are watched here.
      super(bindingComponent, view, 0);
      this.button = button;
      this.card = card;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }
}
