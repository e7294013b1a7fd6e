package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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
}
