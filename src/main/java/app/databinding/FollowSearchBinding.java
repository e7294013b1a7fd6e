/*
 * Binds the friend search screen, whose layout includes a toolbar layout that has its own nested
 * binding in slot 2. The constructor maps fifteen slots using both the include table and the id
 * table, and passes nine entries to BaseSearchBinding. It then links the nested toolbar binding to
 * this one and marks both dirty. Pending checks, invalidation and binding passes handle this
 * binding's flags first and the toolbar's second. The screen therefore counts as bound only once
 * both are clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;


/**
 * Binding for the friend search screen; slot 2 is the included toolbar and the others come from
 * viewIdMap.
 */
public final class FollowSearchBinding extends BaseSearchBinding {

    /**
     * Tells mapBindings that the view in slot 0 holds one layout_toolbar_centered_title include,
     * whose binding goes in slot 2.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        // Fifteen slots: 0 is the root and 2 is the toolbar, which leaves indices 1 and 3 through
        // 14 for the ids below.
        includedLayouts = new IncludedLayouts(15);
        // The include's tag name, target slot and layout resource sit at the same position in
        // their three arrays, so the arrays must stay the same length.
        includedLayouts.setIncludes(0,
                new String[] {"layout_toolbar_centered_title"}, new int[] {2}, new int[] {com.normezo.R.layout.layout_toolbar_centered_title});
        viewIdMap = new SparseIntArray();
        // Whatever lands in slot 1 is treated by the constructor as a root to bind with
        // LayoutEnvironmentBinding.
        viewIdMap.put(com.normezo.R.id.environment, 1);
        viewIdMap.put(com.normezo.R.id.rlMain, 3);
        viewIdMap.put(com.normezo.R.id.etSearch, 4);
        viewIdMap.put(com.normezo.R.id.ivClear, 5);
        viewIdMap.put(com.normezo.R.id.ivSearch, 6);
        viewIdMap.put(com.normezo.R.id.rlSearch, 7);
        // The progress bar and its label in slots 8 and 9 are read into locals but never passed to
        // the base class, so no field exposes them.
        viewIdMap.put(com.normezo.R.id.pbSearching, 8);
        viewIdMap.put(com.normezo.R.id.tvSearching, 9);
        viewIdMap.put(com.normezo.R.id.rlList, 10);
        viewIdMap.put(com.normezo.R.id.rvFriends, 11);
        viewIdMap.put(com.normezo.R.id.llEmpty, 12);
        // Slot 13 is likewise read but never stored in a field.
        viewIdMap.put(com.normezo.R.id.ivEmpty, 13);
        viewIdMap.put(com.normezo.R.id.tvEmpty, 14);
    }

    public FollowSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 15 must match the IncludedLayouts size and exceed the highest slot, 14, or later views
        // would not fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private FollowSearchBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Slot 2 holds the toolbar include's binding object rather than a plain view, and the
        // superclass constructor takes it as its fourth argument.
        super(bindingComponent, root, (EditText) results[4], (ImageView) results[5], (ImageView) results[6], (LoadingStateView) results[2], (LinearLayout) results[0], (LinearLayout) results[12],
                (RelativeLayout) results[7], (ShimmerRecyclerViewX) results[11], (TextView) results[14]);
        // The environment view may be missing from the layout; it is bound only when present.
        Object environment = results[1];
        if (environment != null) {
            // binds the included layout without keeping the result
            LayoutEnvironmentBinding.bind((View) environment);
        }
        EditText searchText = (EditText) results[4];
        ImageView clearImage = (ImageView) results[5];
        ImageView emptyImage = (ImageView) results[13];
        ImageView searchImage = (ImageView) results[6];
        LoadingStateView toolbar = (LoadingStateView) results[2];
        LinearLayout rootLayout = (LinearLayout) results[0];
        LinearLayout emptyLayout = (LinearLayout) results[12];
        ProgressBar searchingProgress = (ProgressBar) results[8];
        RelativeLayout listLayout = (RelativeLayout) results[10];
        RelativeLayout mainLayout = (RelativeLayout) results[3];
        RelativeLayout searchLayout = (RelativeLayout) results[7];
        ShimmerRecyclerViewX friendsRecycler = (ShimmerRecyclerViewX) results[11];
        TextView emptyLabel = (TextView) results[14];
        TextView searchingLabel = (TextView) results[9];
        // The arguments follow the base constructor's order; rootLayout fills searchContainer and
        // searchLayout fills searchRoot.
        // Links the toolbar back to this binding so its changes go through this screen's rebind.
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
        // searchContainer is the root layout from slot 0, and its tag is cleared before this
        // binding's tag is set on the root view.
        this.searchContainer.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last, after the toolbar is linked, because invalidateAll also invalidates that
        // nested binding.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while its toolbar still has changes to bind.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag this binding sets; any nonzero value means pending.
            dirtyFlags = 2;
        }
        // Invalidates the toolbar as well so that both refresh on the next pass.
        toolbarInclude.invalidateAll();
        // Requested after both this binding and the toolbar are invalidated, so one pass covers
        // both.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included toolbar's bindings run only after this binding's flags are cleared.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered on this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; this screen declares none.
        return false;
    }
}
