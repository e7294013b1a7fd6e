/*
 * Abstract binding for an icon and a text label plus a subtitle string variable, whose setter
 * setSubtitle is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSubtitleBinding extends ViewDataBinding {

    public static final int layoutId;
    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * Public and not final, so it can be assigned directly without calling setSubtitle.
     */
    public String subtitle;

    static {
        layoutId = 0;
    }

    public BaseSubtitleBinding(Object bindingComponent, View root, ImageView iconImage, TextView labelText) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setSubtitle(String subtitle);
}
