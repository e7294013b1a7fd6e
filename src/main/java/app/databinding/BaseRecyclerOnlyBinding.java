/*
 * Abstract binding whose only view is a RecyclerView; the constructor stores it and passes
 * rootIndex, 0, as ViewDataBinding's observed local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerOnlyBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final RecyclerView recyclerView;

    public BaseRecyclerOnlyBinding(Object component, View root,
                                   RecyclerView recyclerView) {
        super(component, root, rootIndex);
        this.recyclerView = recyclerView;
    }
}
