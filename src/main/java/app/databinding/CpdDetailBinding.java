/*
 * Concrete binding for a detail layout with an included centered-title toolbar. Static tables tell
 * mapBindings where each view goes in a 17-slot array, and the private constructor hands those
 * slots to BaseFeedBinding and registers the toolbar as a contained binding. dirtyFlags only
 * tracks invalidation, and every pass is forwarded to the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;


public final class CpdDetailBinding extends BaseFeedBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        String[] vl = {"layout_toolbar_centered_title"};
        // The include inside slot 0, the root, goes to slot 2 and is inflated from
        // layout_toolbar_centered_title, so bindings[2] holds a binding object rather than a View.
        includedLayouts.setIncludes(0, vl, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
    }

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // Slots 1 and 3 to 16 come from view ids; slot 0 is the root and slot 2 is the include.
        viewIds.put(com.normezo.R.id.environment, 1);
        viewIds.put(com.normezo.R.id.nestedScrollView, 3);
        viewIds.put(com.normezo.R.id.ll_access_code, 4);
        viewIds.put(com.normezo.R.id.tv_need_access_code, 5);
        viewIds.put(com.normezo.R.id.img_help, 6);
        viewIds.put(com.normezo.R.id.tv_title, 7);
        viewIds.put(com.normezo.R.id.tv_expires, 8);
        viewIds.put(com.normezo.R.id.img_cpd, 9);
        viewIds.put(com.normezo.R.id.rv_points, 10);
        viewIds.put(com.normezo.R.id.tv_author, 11);
        viewIds.put(com.normezo.R.id.tv_description, 12);
        viewIds.put(com.normezo.R.id.gradientBackground, 13);
        viewIds.put(com.normezo.R.id.btn_open, 14);
        viewIds.put(com.normezo.R.id.fl_loading, 15);
        viewIds.put(com.normezo.R.id.pb_loading, 16);
    }

    public long dirtyFlags = -1L;

    public CpdDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
    }

    private CpdDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (MaterialButton)bindings[14],
            (FrameLayout)bindings[15],
            (FrameLayout)bindings[13],
            (AppCompatImageView)bindings[9],
            (LoadingStateView)bindings[2],
            (LinearLayout)bindings[4],
            (RecyclerView)bindings[10],
            (AppCompatTextView)bindings[11],
            (AppCompatTextView)bindings[12],
            (AppCompatTextView)bindings[8],
            (AppCompatTextView)bindings[7]);

        // bind the environment view
        Object environment = bindings[1];
        // mapBindings leaves the slot null when no view with that id exists, so this check keeps
        // construction from failing on a cast or call.
        if (environment != null) {
            LayoutEnvironmentBinding.bind((View) environment);
        }
        // Registering the toolbar as contained makes its rebind requests go through this binding.
        if (toolbarInclude != null) setContainedBinding(toolbarInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag this binding uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            dirtyFlags = 2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // No view of this layout takes a value, so the only work is to run the included toolbar's
        // pending bindings.
        executeBindingsOn(toolbarInclude);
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
