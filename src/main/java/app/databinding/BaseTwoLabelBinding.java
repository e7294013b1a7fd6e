/*
 * Abstract binding for two TextViews that also offers a static bind, which attaches a binding to
 * an already inflated item_attempts view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class BaseTwoLabelBinding extends ViewDataBinding {

    public static final int layoutId;

    public final TextView labelOne;
    public final TextView labelTwo;

    static {
        layoutId = 0;
    }

    public BaseTwoLabelBinding(Object bindingComponent, View root, TextView labelOne, TextView labelTwo) {
        super(bindingComponent, root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Uses the default binding component and the item_attempts layout id. The cast assumes that
     * layout yields a BaseTwoLabelBinding; any other binding type throws a ClassCastException.
     */
    public static BaseTwoLabelBinding bind(View view) {
        return (BaseTwoLabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_attempts);
    }
}
