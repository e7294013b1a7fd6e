/*
 * Abstract holder for a section header with a title, left and right labels and a sub-label inside
 * a container. A static bind attaches it to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    public static final int NONE;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView leftText;

    public final TextView rightText;

    public final TextView subText;

    static {
        NONE = 0;
    }

    public SectionHeaderBinding(Object dataBindingComponent, View root,
                                LinearLayout container,
                                TextView titleText,
                                TextView leftText,
                                TextView rightText,
                                TextView subText) {
        // No observable local fields are reserved.
        super(dataBindingComponent, root, 0);
        this.container = container;
        this.titleText = titleText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.subText = subText;
    }

    /**
     * Binds an existing view as the item_edit_profile_general_section layout using the default
     * component; the cast assumes the view came from that layout.
     */
    public static SectionHeaderBinding bind(View view) {
        return (SectionHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_profile_general_section);
    }
}
