/*
 * Binds a layout made of a refresh container, a list and an included centered-title toolbar, with
 * no values of its own. The constructor maps 5 slots, binds the environment include without
 * keeping it, registers the toolbar as a child binding and schedules a first pass. Each later pass
 * only clears the flags and runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.R;


public final class ViewPageBinding extends ViewPageProfileBinding {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        INCLUDES = new IncludedLayouts(5);
        // The include in the root (slot 0) lands in slot 2 and is passed up as the toolbar
        // binding.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{2}, new int[]{R.layout.layout_toolbar_centered_title});
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.environment, 1);
        VIEW_ID_TO_INDEX.put(R.id.srl_view_page_profile, 3);
        VIEW_ID_TO_INDEX.put(R.id.rv_view_page_profile, 4);
    }

    /**
     * Starts at -1 so the binding is pending until invalidateAll sets bit 2.
     */
    public long dirtyFlags = -1L;

    public ViewPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_ID_TO_INDEX));
    }

    // Receives the views mapped once from the layout, indexed as in VIEW_ID_TO_INDEX and INCLUDES.
    private ViewPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LoadingStateView) bindings[2],
            (RecyclerView) bindings[4],
            (SwipeRefreshLayout) bindings[3]);
        // The environment include is bound, but its binding is not kept.
        if (bindings[1] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[1]);
        }
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Also pending when only the included toolbar has work.
        return this.toolbar.hasPendingBindings() ? true : false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag, because this class has no setter that adds others.
            this.dirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, since this binding has nothing of its own to
        // write.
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
