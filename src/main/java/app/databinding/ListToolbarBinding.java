package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public abstract class ListToolbarBinding extends ViewDataBinding {

    public static final int defaultId = 0;

    public final LayoutLoadingOverlayBinding appBar;
    public final LoadingStateView toolbar;
    public final RecyclerView recyclerView;

    public ListToolbarBinding(Object obj, View view, LayoutLoadingOverlayBinding appBarBinding, LoadingStateView toolbarBinding, RecyclerView recyclerView) {
        // The third argument registers one local observable field with the base.
        super(obj, view, 1);
        this.appBar = appBarBinding;
        this.toolbar = toolbarBinding;
        this.recyclerView = recyclerView;
    }
}
