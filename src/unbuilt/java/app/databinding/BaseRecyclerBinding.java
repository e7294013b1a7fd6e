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

    public final CenteredTitleToolbarBinding toolbarBinding;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public BaseRecyclerBinding(Object component, View root,
        CenteredTitleToolbarBinding toolbarBinding,
        ProgressBar loadingBar,
        RecyclerView recyclerView,
        TextView emptyText) {
        super(1, root, component);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
