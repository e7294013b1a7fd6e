/*
 * Holds a row with a photo, a menu icon, a follow ToggleButton and phrase text inside a
 * ConstraintLayout. It can wrap a view already inflated from item_reaction_user.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;
import com.normezo.appui.custom.ToggleButton;

public abstract class ToggleBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView photoImage;
    public final ImageView menuIcon;
    public final ToggleButton followToggle;
    public final TextView phraseText;
    public static final int sDefaultVisibility = View.VISIBLE;

    public ToggleBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                            ImageView photoImage, ImageView menuIcon, ToggleButton followToggle,
                            TextView phraseText) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.photoImage = photoImage;
        this.menuIcon = menuIcon;
        this.followToggle = followToggle;
        this.phraseText = phraseText;
    }

    /**
     * The view must have been inflated from item_reaction_user. Binding uses the default component
     * and casts the result to this type.
     */
    public static ToggleBinding bind(View view) {
        return (ToggleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_reaction_user);
    }
}
