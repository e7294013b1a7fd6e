package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final LoadingStateView toolbarBinding;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public BaseRecyclerBinding(Object component, View root,
        LoadingStateView toolbarBinding,
        ProgressBar loadingBar,
        RecyclerView recyclerView,
        TextView emptyText) {
        super(component, root, 1);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
