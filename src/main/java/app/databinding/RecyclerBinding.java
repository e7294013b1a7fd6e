package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding one RecyclerView.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public static final int defaultId = 0;

    public RecyclerBinding(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, defaultId);
        this.recyclerView = recyclerView;
    }
}
