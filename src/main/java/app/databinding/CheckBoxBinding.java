/*
 * Exposes a check box and its container layout, and adds a static bind that attaches this binding
 * type to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;
    public final LinearLayout container;

    public CheckBoxBinding(Object bindingComponent, View root,
    AppCompatCheckBox checkBox, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.checkBox = ( checkBox ) ;
        this.container = ( container ) ;
    }

    public static final int rootIndex = 0;

    /**
     * Binds against the item_menu_topic layout id with the default component; the cast throws
     * ClassCastException if that layout binds to a different class.
     */
    public static CheckBoxBinding bind(View view) {
        return (CheckBoxBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_menu_topic);
    }
}
