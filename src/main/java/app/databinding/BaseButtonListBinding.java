/*
 * Abstract binding for a section made of a header text, a RecyclerView list and an action button.
 * The constructor keeps those views, and the static bind attaches a binding to a view that is
 * already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public abstract class BaseButtonListBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final AppCompatButton actionButton;
    public final RecyclerView itemList;
    public final AppCompatTextView headerView;

    public BaseButtonListBinding(Object component, View root,
                                 AppCompatButton actionButton,
                                 RecyclerView itemList,
                                 AppCompatTextView headerView) {
        super(component, root, rootIndex);
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.headerView = headerView;
    }

    public static BaseButtonListBinding bind(View view) {
        // Delegates to the library's bind with the default component and the
        // item_filter_topic_section layout id. The cast holds only when the generated binding for
        // that layout extends this class; otherwise it throws ClassCastException.
        return (BaseButtonListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter_topic_section);
    }
}
