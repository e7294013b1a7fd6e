/*
 * Binds a layout that holds a swipe-to-refresh list and an included centered-title toolbar. The
 * constructor collects 27 view slots with mapBindings and passes four of them to the base class.
 * It then binds the other included layouts, checks that the header include holds its required
 * children, tags the root and schedules a first pass. The binding has no variables of its own. Its
 * dirtyFlags and the toolbar's nested binding together decide whether work is pending, and
 * executeBindings only clears the flags and runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.IncludedViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CpdBookmarkedPagesBinding extends SwipeListBindingBase {
    /**
     * Sized to the 27 slots mapBindings fills; the static block registers the one include it knows
     * about.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll() in the
     * constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    public CpdBookmarkedPagesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 27-element array. Slots named in
        // viewIdMap are found by view id, and slot 24 receives the included toolbar binding
        // registered in includedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }

    private CpdBookmarkedPagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 24, 1, 26 and 25 go to the base class. The casts throw ClassCastException if the
        // layout puts a different view type in any of these slots.
        super(bindingComponent, root, (LoadingStateView)bindings[24], (LinearLayout)bindings[1], (RecyclerView)bindings[26], (SwipeRefreshLayout)bindings[25]);
        // Slot 2 is the view with id environment. It is bound only when present, and the result is
        // not kept.
        Object included = bindings[2];
        if (included != null) {
            LayoutEnvironmentBinding.bind((View) included);
        }
        // Link the included toolbar binding back to this binding
        if (this.toolbar != null) {
            // setContainedBinding records this binding as the container of the toolbar binding, so
            // the nested binding's rebinds are routed through this one.
            setContainedBinding(this.toolbar);
        }

        // Clearing the tags on the container and the root layout removes the markers mapBindings
        // reads, so these views are not taken as unbound later.
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        included = bindings[3];
        // The included header layout must contain all of its required child views
        requiredViews:
        {
            // A null slot 3 skips the check entirely. The labelled break skips the throw once all
            // four children are found.
            if (included != null) {
                View header = (View) included;
                // missingId always holds the id about to be checked, so when the chain stops it
                // names the first absent child. For example, with both guidelines present but no
                // v_cpd_image, the exception reports v_cpd_image.
                int missingId = com.normezo.R.id.guideline1;
                if (ViewBindings.findChildViewById(header, com.normezo.R.id.guideline1) != null) {
                    missingId = com.normezo.R.id.guideline2;
                    if (ViewBindings.findChildViewById(header, com.normezo.R.id.guideline2) != null) {
                        missingId = com.normezo.R.id.v_cpd_image;
                        if (ViewBindings.findChildViewById(header, com.normezo.R.id.v_cpd_image) != null) {
                            missingId = com.normezo.R.id.v_title;
                            if (ViewBindings.findChildViewById(header, com.normezo.R.id.v_title) != null) {
                                break requiredViews;
                            }
                        }
                    }
                }

                String resourceName = header.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // Slots 4 to 23 are each bound with IncludedViewBinding.bind in the order 4, 13 to 22, 5,
        // 23, 6 to 12. Null slots are skipped and no result is stored.
        included = bindings[4];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[13];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[14];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[15];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[16];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[17];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[18];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[19];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[20];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[21];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[22];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[5];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[23];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[6];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[7];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[8];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[9];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[10];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[11];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        included = bindings[12];
        if (included != null) {
            IncludedViewBinding.bind((View) included);
        }

        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding return it
        // for the root view.
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last because invalidateAll() calls into this.toolbar, which must already be set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class sets. The toolbar is invalidated too, so both
            // bindings are rebound together.
            this.dirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's flags are nonzero or the toolbar binding has
            // pending bindings of its own; the toolbar is checked outside the lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views are set here; the only work is running the toolbar binding's pending
            // bindings through executeBindingsOn.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }

    static {
        // Registers one include on the root view (index 0) that places the
        // layout_toolbar_centered_title layout in slot 24. viewIdMap sends the environment,
        // refresh layout and list ids to slots 2, 25 and 26.
        String[] names = new String[]{"layout_toolbar_centered_title"};
        includedLayouts.setIncludes(0, names, new int[]{24}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.normezo.R.id.environment, 2);
        viewIdMap.put(com.normezo.R.id.srl_cpd_bookmarked_pages, 25);
        viewIdMap.put(com.normezo.R.id.rv_cpd_bookmarked_pages, 26);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables.
        return false;
    }
}
