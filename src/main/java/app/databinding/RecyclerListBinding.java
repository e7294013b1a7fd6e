/*
 * Abstract binding that holds a single RecyclerView and attaches to a view that is already
 * inflated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    public RecyclerListBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    /**
     * Binds an existing view as the item_edit_profile_group_section layout with the default
     * component; the mapper's result is cast explicitly, so a different binding type fails with
     * ClassCastException.
     */
    public static RecyclerListBinding bind(View view) {
        return (RecyclerListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_profile_group_section);
    }
}
