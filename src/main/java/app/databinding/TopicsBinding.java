/*
 * Binds the topics screen. The constructor resolves six slots with mapBindings and wraps the
 * included loading overlay in its own binding. It passes that binding, together with the topic
 * list and the swipe-refresh layout, to BaseListBinding. There are no variables, bindItems does
 * nothing, and invalidateAll and executeBindings just set and clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class TopicsBinding extends BaseListBinding {
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsIdMap.put(com.normezo.R.id.layout_loading_overlay, 1);
        viewsIdMap.put(com.normezo.R.id.appbar, 2);
        viewsIdMap.put(com.normezo.R.id.toolbar, 3);
        viewsIdMap.put(com.normezo.R.id.srl_topics, 4);
        viewsIdMap.put(com.normezo.R.id.rv_topics, 5);
    }

    public TopicsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewsIdMap));
    }

    private TopicsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is an included layout, so it is bound through LayoutLoadingOverlayBinding.bind;
        // when the include is absent from the layout, the superclass gets null for the overlay.
        super(
            dataBindingComponent, view,
            bindings[1] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[1]) : null,
            (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void bindItems() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 here, while the start value is -1; any non-zero value keeps
            // hasPendingBindings true until executeBindings resets it to 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
