/*
 * Abstract binding for one TextView plus a label string variable whose setter, setLabel,
 * subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {

    public static final int layoutId;

    /**
     * Public and not final, so code can also assign it without calling setLabel.
     */
    public String label;
    public final TextView labelView;

    static {
        layoutId = 0;
    }

    public BaseLabelBinding(Object bindingComponent, View root, TextView labelView) {
        super(bindingComponent, root, 0);
        this.labelView = labelView;
    }

    public abstract void setLabel(String label);
}
