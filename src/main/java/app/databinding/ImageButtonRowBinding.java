/*
 * Abstract holder for a row of six image buttons and two text views; a generated subclass finds
 * them and passes them in, and the fields keep those references for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonRowBinding extends ViewDataBinding {

    public static final int NONE;

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    public final ImageButton fourthButton;

    public final ImageButton fifthButton;

    public final ImageButton sixthButton;

    public final TextView primaryText;

    public final TextView secondaryText;

    static {
        NONE = 0;
    }

    /**
     * Argument order must match the subclass call: all six buttons share one type, so a swap would
     * still compile but wire the wrong view.
     */
    public ImageButtonRowBinding(Object dataBindingComponent, View root,
                                 ImageButton firstButton,
                                 ImageButton secondButton,
                                 ImageButton thirdButton,
                                 ImageButton fourthButton,
                                 ImageButton fifthButton,
                                 ImageButton sixthButton,
                                 TextView primaryText,
                                 TextView secondaryText) {
        // Zero observable local fields are reserved, so nothing in this layout is watched for
        // changes.
        super(dataBindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
