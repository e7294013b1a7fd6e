package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding for a layout with a centred toolbar include, a loading overlay bound through
 * LayoutLoadingOverlayBinding and an education list.
 */
public final class ListToolbarBindingImpl extends ListToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final FrameLayout environment;

    static {
        // Six slots: the FrameLayout root at 0, a LinearLayout at 1, the id views at 2, 3 and 5,
        // and the include at 4.
        includes = new ViewDataBinding.IncludedLayouts(6);
        String[] toolbarInfix = {"layout_toolbar_centered_title"};
        int[] toolbarIndex = {4};
        int[] toolbarElementId = {com.normezo.R.layout.layout_toolbar_centered_title};
        // The toolbar include lives in slot 1, the inner LinearLayout, and fills slot 4.
        includes.setIncludes(1, toolbarInfix, toolbarIndex, toolbarElementId);

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.id.environment, 2);
        viewsWithIds.put(com.normezo.R.id.layout_loading_overlay, 3);
        viewsWithIds.put(com.normezo.R.id.recycler_view_education, 5);
    }

    public ListToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ListToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                bindings[3] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[3]) : null,
                (LoadingStateView) bindings[4],
                (RecyclerView) bindings[5]);
        this.dirtyFlags = -1L;
        View view = (View) bindings[2];
        if (view != null) {
            // The binding returned here is not kept.
            LayoutEnvironmentBinding.bind(view);
        }
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // The root FrameLayout at slot 0 is kept as environment, while the view with the
        // environment id is slot 2.
        this.environment = (FrameLayout) bindings[0];
        this.environment.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only own flag; the toolbar is invalidated too so a full rebind covers
            // it.
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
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
