/*
 * Abstract binding that keeps a header's root ConstraintLayout, avatar image and two text views,
 * and declares setters for a primary and a secondary string value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.ImageView avatarImage;

    public final android.widget.TextView nameText;

    public final android.widget.TextView subtitleText;

    public String secondaryValue;

    public String primaryValue;

    /**
     * Unlike the other bindings here, root comes first and bindingComponent last, and rootLayout
     * is passed after subtitleText, so callers must follow exactly this order.
     */
    public ProfileHeaderBinding(View root, android.widget.ImageView avatarImage, android.widget.TextView nameText, android.widget.TextView subtitleText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSecondaryValue(String secondaryValue);

    public abstract void setPrimaryValue(String primaryValue);

}
