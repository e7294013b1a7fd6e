/*
 * Abstract binding for a layout of two cards, an icon and two text labels, all handed in by a
 * subclass and stored in public final fields; it observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseStatCardBinding extends ViewDataBinding {

    public static final int layoutId;

    public final CardView cardOne;
    public final CardView cardTwo;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;

    static {
        layoutId = 0;
    }

    /**
     * The two CardViews and the two AppCompatTextViews share types, so only argument position
     * decides which view lands in which numbered field.
     */
    public BaseStatCardBinding(Object bindingComponent, View root, CardView cardOne, CardView cardTwo,
            AppCompatImageView iconImage, AppCompatTextView labelOne, AppCompatTextView labelTwo) {
        super(bindingComponent, root, 0);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
