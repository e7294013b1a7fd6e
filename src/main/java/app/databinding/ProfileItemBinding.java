/*
 * Holds the views of a profile list item, set once by a subclass with no observable fields. They
 * are an avatar image, a dual profile view, the root layout, a relative time text and a name text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.dualprofile.DualProfileView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public abstract class ProfileItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageView avatarImage;

  public final DualProfileView dualProfile;

  public final ConstraintLayout rootLayout;

  public final RelativeTimeTextView timeText;

  public final TextView nameText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProfileItemBinding(
      Object _bindingComponent,
      View _root,
      ImageView avatarImage,
      DualProfileView dualProfile,
      ConstraintLayout rootLayout,
      RelativeTimeTextView timeText,
      TextView nameText) {
    // Zero local field slots: nothing in this item is observed for changes.
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.dualProfile = dualProfile;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.nameText = nameText;
  }
}
