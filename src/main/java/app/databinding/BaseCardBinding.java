/*
 * Abstract binding that keeps the one card view a subclass passes in; the 0 given to
 * ViewDataBinding means it observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {

    public final CardView card;

    public BaseCardBinding(Object bindingComponent, View root, CardView card) {
        super(bindingComponent, root, 0);
        this.card = card;
    }
}
