/*
 * Holds a root and one RecyclerView and binds no data, so its dirty-flag cycle only tracks whether
 * a pass is pending. invalidateAll sets bit 1 and requests a rebind, executeBindings clears the
 * flags without touching any view, and hasPendingBindings reports what is left. The static
 * mapBindings and the setRootTag override pass straight through to the base class, so code outside
 * the class can map views and tag the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of item_cpd_feed, a list of CPD items under a ConstraintLayout; it binds no variables.
 * The cpd module's mapper maps the views, builds it and tags the root itself.
 */
public final class ItemCpdFeedBindingImpl extends ViewDataBinding {

    /**
     * The list is slot 1 and reached by its tag, so no view is looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView recyclerView;

    /**
     * Starts at -1, so a new binding reports pending work until its first executeBindings, even
     * though this constructor never calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemCpdFeedBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    /**
     * Opens the view mapping to the mapper, which builds this binding from outside its package.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
