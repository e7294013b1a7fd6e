/*
 * Binds a scrolling discover screen that holds two included card layouts, each with its own child
 * binding. The constructor maps six slots, stores the child bindings from slots 3 and 2, and
 * registers each as contained. invalidateAll, hasPendingBindings and executeBindings each forward
 * to both children. Invalidating marks both children dirty, pending work in either child counts as
 * pending here, and a pass runs both children, because this binding has no variable-driven views
 * of its own.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public final class DiscoverBinding extends ContainerBinding {

    /**
     * Six slots in the bindings array; the include information is attached to the layout in slot
     * 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEWS_WITH_IDS;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final CardHolderBinding popularItem;
    public final CardHolderBinding suggestedItem;

    static {
        // Both includes use the same card layout and sit under the layout in slot 1, landing in
        // slots 2 and 3.
        sIncludes.setIncludes(1,
            new String[] { "item_connection_discover", "item_connection_discover" }, new int[] { 2, 3 },
            new int[] { com.normezo.R.layout.item_connection_discover, com.normezo.R.layout.item_connection_discover });
        VIEWS_WITH_IDS = new SparseIntArray();
        // The two heading views take slots 4 and 5; they are mapped but not stored.
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_suggested, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_popular, 5);
    }

    public DiscoverBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
        , ViewDataBinding.mapBindings(bindingComponent, root, 6,
            sIncludes, VIEWS_WITH_IDS));
    }

    private DiscoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (LinearLayout) bindings[1]
        , (ScrollView) bindings[0]);
        ((LinearLayout) this.actionView).setTag(null);
        // Slot 3, the second include, becomes popularItem, and slot 2 becomes suggestedItem.
        this.popularItem = (CardHolderBinding) bindings[3];
        // link the included item bindings to this one
        if (this.popularItem != null) {
            // A contained child sends its rebind requests through this binding instead of
            // scheduling its own pass.
            setContainedBinding(this.popularItem);
        }
        this.suggestedItem = (CardHolderBinding) bindings[2];
        if (this.suggestedItem != null) {
            setContainedBinding(this.suggestedItem);
        }
        ((ScrollView) this.containerView).setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both children must be non-null here, because this runs at the end of the constructor.
        this.suggestedItem.invalidateAll();
        this.popularItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, and pending work in either child also returns true.
        if (this.suggestedItem.hasPendingBindings()) {
            return true;
        }
        if (this.popularItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Each child's bindings run within this binding's pass, suggestedItem first.
        executeBindingsOn(this.suggestedItem);
        executeBindingsOn(this.popularItem);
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
