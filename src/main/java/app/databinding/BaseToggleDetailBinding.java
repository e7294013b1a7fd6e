/*
 * Abstract binding for a detail block with an icon, three LinearLayout rows, a custom ToggleButton
 * and four labels. Four string variables back the four labels, and a concrete binding implements
 * their abstract setters. The constructor just stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.ToggleButton;

public abstract class BaseToggleDetailBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final ImageView icon;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ToggleButton toggleButton;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    public BaseToggleDetailBinding(Object component, View root,
                                   ImageView icon,
                                   LinearLayout firstRow,
                                   LinearLayout secondRow,
                                   LinearLayout thirdRow,
                                   ToggleButton toggleButton,
                                   TextView labelOne,
                                   TextView labelTwo,
                                   TextView labelThree,
                                   TextView labelFour) {
        // rootIndex supplies 0 as the observed local field count, so the four strings are plain
        // values rather than observed fields.
        super(component, root, rootIndex);
        this.icon = icon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.toggleButton = toggleButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Public and mutable. In the setter pattern the concrete bindings shown use, assigning one of
     * these alone marks nothing dirty, so the labels keep their old text until something else
     * causes a rebind.
     */
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String quaternaryText;

    public abstract void setPrimaryText(String text);
    public abstract void setSecondaryText(String text);
    public abstract void setTertiaryText(String text);
    public abstract void setQuaternaryText(String text);

}
