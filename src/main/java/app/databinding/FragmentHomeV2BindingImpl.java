/*
 * Binds the home feed layout. The constructor maps the root, the swipe-refresh layout and the list
 * into three slots by id, and passes the list and the refresh layout to FeedRefreshBinding. It
 * then clears the root's tag, stores itself on the view and requests a first pass. No data reaches
 * any view, so the dirty flags only move between set and cleared.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentHomeV2BindingImpl extends FeedRefreshBinding {

    /**
     * Filled in the static block right below, before any constructor passes it to mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.normezo.R.id.srl_home, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rv_home, 2);
    }

    /**
     * Starts at -1 so the binding is pending from construction; invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public FragmentHomeV2BindingImpl(DataBindingComponent component, View root) {
        // Three slots: root 0, refresh layout 1 and list 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private FragmentHomeV2BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);

        ConstraintLayout clContainer = (ConstraintLayout) bindings[0];
        // bindings[0] is the root constraint layout; its plain tag is cleared before the binding
        // is stored on root under the dataBinding key.
        clContainer.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only one used. x has no bound data and just clears it.
            dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view receives data.
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the layout declares none.
        return false;
    }
}
