/*
 * Holds a card's button, icon and five labels, plus three text values. Each view reference is
 * final and set once by the constructor. The texts are public mutable fields, each paired with an
 * abstract setter, so the binding is usable only through a subclass that implements all three.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsCardBinding extends ViewDataBinding {

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public final Button button;
    public final CardView card;
    public final ImageView icon;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    public ButtonsCardBinding(Object bindingComponent, View root,
    Button button, CardView card, ImageView icon, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5) {
        // Zero observable-field slots, since none of the stored values is an observed object.
        super(bindingComponent, root, 0);
        this.button = ( button );
        this.card = ( card );
        this.icon = ( icon );
        this.label1 = ( label1 );
        this.label2 = ( label2 );
        this.label3 = ( label3 );
        this.label4 = ( label4 );
        this.label5 = ( label5 );
    }

    /**
     * Abstract, so a subclass defines how the primary text is applied; the matching field can also
     * be assigned directly.
     */
    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setTertiaryText(String tertiaryText);

    /**
     * Position of the root view in the mapped views array.
     */
    public static final int rootIndex = 0;

}
