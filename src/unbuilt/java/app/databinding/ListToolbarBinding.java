package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindings.AppBarBinding;

/**
 * Base for a layout with an app bar, an included centred toolbar and a list.
 */
public abstract class ListToolbarBinding extends ViewDataBinding {

    public static final int defaultId = 0;

    public final AppBarBinding appBar;
    public final ToolbarBinding2 toolbar;
    public final RecyclerView recyclerView;

    public ListToolbarBinding(Object obj, View view, AppBarBinding appBarBinding, ToolbarBinding2 toolbarBinding, RecyclerView recyclerView) {
        // Passes 1 to the superclass, where the no-include bases in this package pass 0.
        super(1, view, obj);
        this.appBar = appBarBinding;
        this.toolbar = toolbarBinding;
        this.recyclerView = recyclerView;
    }
}
