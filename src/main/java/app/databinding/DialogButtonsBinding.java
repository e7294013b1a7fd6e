/*
 * Holds a dialog layout's positive and negative buttons plus its title and message texts. Each is
 * assigned once by the constructor and never replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView titleText;
    public final TextView messageText;

    public DialogButtonsBinding(Object _bindingComponent, View _root, Button positiveButton,
                                   Button negativeButton, TextView titleText, TextView messageText) {
        // Passes 0 observable local fields, because this base class binds no data of its own.
        super(_bindingComponent, _root, 0);

        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
