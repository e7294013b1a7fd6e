/*
 * Wraps a layout whose only bound view is a card, stored once by the constructor, with zero
 * observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardHolderBinding extends ViewDataBinding {

    public final CardView card;

    public CardHolderBinding(Object bindingComponent, View root,
    CardView card) {
        super(bindingComponent, root, 0);
        this.card = ( card );
    }

}
