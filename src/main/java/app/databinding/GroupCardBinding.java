/*
 * Abstract base for the group card layout, holding final references to its join button, card, icon
 * and two text views, plus two string fields that a subclass's setters fill. Implementations push
 * those strings into views during executeBindings. The 0 passed to the base constructor means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GroupCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final CardView cardGroup;

  @NonNull
  public final AppCompatImageView ivGroupIcon;

  @NonNull
  public final AppCompatTextView tvGroupName;

  public String description;

  @NonNull
  public final TextView tvDescription;

  public String buttonText;

  public GroupCardBinding(Object _bindingComponent, View _root,
      AppCompatButton btnJoin, CardView cardGroup, AppCompatImageView ivGroupIcon,
      AppCompatTextView tvGroupName, TextView tvDescription) {
    super(_bindingComponent, _root, 0);
    this.btnJoin = btnJoin;
    this.cardGroup = cardGroup;
    this.ivGroupIcon = ivGroupIcon;
    this.tvGroupName = tvGroupName;
    this.tvDescription = tvDescription;
  }

  /**
   * Implementations store the value and request a rebind rather than writing the view at once.
   */
  public abstract void setDescription(@NonNull String description);

  public abstract void setButtonText(@NonNull String buttonText);
}
