/*
 * Holds a section's root layout, recycler view and title view, plus a text string that subclasses
 * set through setText. The static bind gets the binding for an already inflated view, using the
 * item_edit_profile_organization_section layout and the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

/**
 * Base binding for a titled list with one String variable.
 */
public abstract class ItemEditProfileOrganizationSectionBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    // variables
    public String text;

    /**
     * Passes 0 observable slots; the text variable is a plain field, not an observable one.
     */
    public ItemEditProfileOrganizationSectionBinding(Object bindingComponent, View root,
            LinearLayout rootLayout, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Subclasses store the value and schedule a rebind.
     */
    public abstract void setText(String text);

    public static ItemEditProfileOrganizationSectionBinding bind(View view) {
        // The result is cast to this type, so the view must come from this layout.
        return (ItemEditProfileOrganizationSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_profile_organization_section);
    }
}
