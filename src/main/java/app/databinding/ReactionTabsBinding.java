/*
 * Concrete binding for the reaction tabs layout. Its tables map views and one included toolbar
 * into an 8-slot array, which the private constructor passes to BaseReactionTabsBinding. The
 * layout binds no expressions, so the flag cycle only tracks invalidation and forwards each pass
 * to the contained toolbar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


public final class ReactionTabsBinding extends BaseReactionTabsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        String[] vl = {"layout_toolbar_centered_title"};
        // The include inside the root goes to slot 2 from layout_toolbar_centered_title, so that
        // slot holds the toolbar's binding, not a View.
        includedLayouts.setIncludes(0, vl, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
    }

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.normezo.R.id.environment, 1);
        viewIds.put(com.normezo.R.id.rl_main, 3);
        viewIds.put(com.normezo.R.id.tl_reaction, 4);
        viewIds.put(com.normezo.R.id.vp_reaction, 5);
        viewIds.put(com.normezo.R.id.pb_loading, 6);
        viewIds.put(com.normezo.R.id.pbLoading, 7);
    }

    public long dirtyFlags = -1L;

    public ReactionTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private ReactionTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: 2, 6, 0, 4, 5.
        super(bindingComponent, root,
            (LoadingStateView)bindings[2],
            (ProgressBar)bindings[6],
            (RelativeLayout)bindings[0],
            (TabLayout)bindings[4],
            (ViewPager2)bindings[5]);

        // bind the environment view
        Object environment = bindings[1];
        // mapBindings leaves slot 1 null when the layout has no environment view, and the bind is
        // skipped in that case.
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        this.mainLayout.setTag(null);
        if (toolbarBinding != null) setContainedBinding(toolbarBinding);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending work in the toolbar binding counts as pending for this binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidates the toolbar as well, so its views are rebound on the next pass along
            // with this binding's flag.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this binding has no views of its own to update.
        executeBindingsOn(toolbarBinding);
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
