/*
 * Binds a search and filter form. It holds a search field with a clear icon, role, location and
 * company rows that each have a text view and a clear icon, an apply button and an included
 * centered-title toolbar. The constructor maps 19 slots, passes eleven views to the parent, binds
 * the environment layout in slot 1 on its own and links the toolbar include as a contained
 * binding. No variables are bound. Bit 0x2 only tracks invalidation, and invalidateAll,
 * hasPendingBindings and executeBindings also forward to the toolbar include.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;


public final class FilterBinding extends SearchBinding {

    /**
     * 19 slots: 0 is the root, 2 is the toolbar include, and 1 and 3 to 18 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray VIEWS_WITH_IDS;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The toolbar include sits directly under the root in slot 0 and lands in slot 2, which
        // the constructor casts to LoadingStateView.
        sIncludes.setIncludes(0,
            new String[] { "layout_toolbar_centered_title" }, new int[] { 2 }, new int[] { com.normezo.R.layout.layout_toolbar_centered_title });
        VIEWS_WITH_IDS = new SparseIntArray();
        // The views in slots 3, 4, 5, 8, 9, 12 and 15 are mapped but not passed on to the parent.
        VIEWS_WITH_IDS.put(com.normezo.R.id.environment, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.svMain, 3);
        VIEWS_WITH_IDS.put(com.normezo.R.id.llMain, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rlSearch, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.etSearch, 6);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivClear, 7);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvFilterBy, 8);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rlRole, 9);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvRole, 10);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivClearRole, 11);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rlLocation, 12);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvLocation, 13);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivClearLocation, 14);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rlCompany, 15);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvCompany, 16);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivClearCompany, 17);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btnApply, 18);
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
            sIncludes, VIEWS_WITH_IDS));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order. For example, 18 is the
        // apply button, 6 is the search text, and the three row labels go in as 16, 13, 10.
        super(bindingComponent, root
        , (MaterialButton) bindings[18]
        , (EditText) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[17]
        , (ImageView) bindings[14]
        , (ImageView) bindings[11]
        , (LoadingStateView) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[16]
        , (TextView) bindings[13]
        , (TextView) bindings[10]);
        // The environment layout's own binding is created and not kept. The null check skips
        // layouts that lack this view.
        if (bindings[1] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[1]);
        }
        // link the included toolbar binding to this one
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        // resultsLayout holds slot 0, the root, so this clears the root's layout tag.
        this.resultsLayout.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // No other bits are used, so replacing the value loses nothing.
                mDirtyFlags = 0x2L;
        }
        // toolbarInclude must be non-null here and in hasPendingBindings, because neither call is
        // guarded.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no variable-driven views of its own, a pass only runs the toolbar include's pending
        // bindings.
        executeBindingsOn(this.toolbarInclude);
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
