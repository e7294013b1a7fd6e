/*
 * Abstract holder for a profile row with a follow button, a name label and a handle label, plus
 * two string variables, fullName and subtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileFollowBinding extends ViewDataBinding {

    public static final int NONE;

    public final ConstraintLayout container;

    public final ImageButton followButton;

    public final TextView fullNameText;

    public final TextView handleText;

    public String fullName;

    public String subtitle;

    static {
        NONE = 0;
    }

    public ProfileFollowBinding(Object dataBindingComponent, View root,
                                ConstraintLayout container,
                                ImageButton followButton,
                                TextView fullNameText,
                                TextView handleText) {
        // No observable local fields are reserved; the two strings are plain values, not observed
        // objects.
        super(dataBindingComponent, root, 0);
        this.container = container;
        this.followButton = followButton;
        this.fullNameText = fullNameText;
        this.handleText = handleText;
    }

    /**
     * Left abstract, so the layout-specific subclass decides how a new value reaches the views.
     */
    public abstract void setFullName(String fullName);

    public abstract void setSubtitle(String subtitle);
}
