/*
 * Concrete binding for the view-profile screen. mapBindings fills seven slots from the include
 * table and VIEWS_WITH_IDS, and the constructor passes four of them to the base. It then binds the
 * optional environment and loading-overlay includes and links the toolbar binding as a child. The
 * class carries no data of its own: its flags only record whether a pass is due, and every
 * invalidate, pending check and execution also reaches the included binding.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class ActivityViewProfileBindingImpl extends ActivityViewProfileBinding {

    /**
     * Seven slots, the size mapBindings is called with; the two numbers must agree.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The centered toolbar include is slot 4 under the root, and is passed to the superclass
        // as the state view.
        INCLUDES.setIncludes(0,
                new String[]{"layout_toolbar_centered_title"}, new int[]{4},
                new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        // Slots 2 and 3 are optional views. The constructor binds each one only when it is
        // present.
        VIEWS_WITH_IDS.put(com.normezo.R.id.environment, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.layout_loading_overlay, 3);
        // Refresh layout in slot 5 and its list in slot 6, the reverse of the order the base
        // constructor takes them.
        VIEWS_WITH_IDS.put(com.normezo.R.id.srl_edit_profile, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rv_edit_profile, 6);
    }

    /**
     * Kept by this class only; slot 1 is not passed to the base.
     */
    public final FrameLayout loadingOverlay;
    /**
     * Field initializers run right after super returns, so all flags are set while the constructor
     * body runs, until invalidateAll assigns 2.
     */
    public long dirtyFlags = -1;

    public ActivityViewProfileBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private ActivityViewProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout. Slots 5 and 6 are the refresh layout and its list.
        super(component, root, (LoadingStateView) bindings[4], (LinearLayout) bindings[0],
                (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5]);

        // Each optional include is bound only when mapBindings found it, and the returned binding
        // is not kept.
        if (bindings[2] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null) {
            LayoutLoadingOverlayBinding.bind((View) bindings[3]);
        }

        ViewDataBinding lsb = this.loadingState;
        if (lsb != null) {
            setContainedBinding(lsb);
        }
        // emptyContainer is the root view from slot 0.
        this.emptyContainer.setTag(null);

        // Assigned after super because it is a final field of this class, not of the superclass.
        // Slot 1 has no id entry in VIEWS_WITH_IDS.
        this.loadingOverlay = (FrameLayout) bindings[1];
        this.loadingOverlay.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        // Runs last, after every field is set, because it reaches into loadingState.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // The included binding is asked only when this binding's own flags are clear.
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 is a full rebind. It is propagated to the included state view.
            dirtyFlags = 2;
        }
        this.loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expression of this layout is bound here, so clearing the flags ends the pass for
            // this class.
            dirtyFlags = 0L;
        }
        executeBindingsOn(this.loadingState);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
