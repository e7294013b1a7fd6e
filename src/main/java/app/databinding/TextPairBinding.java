package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    static {
        NONE = 0;
    }

    public TextPairBinding(Object dataBindingComponent, View root,
                           AppCompatTextView primaryText,
                           AppCompatTextView secondaryText) {
        // No observable local fields are reserved.
        super(dataBindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
