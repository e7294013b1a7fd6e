/*
 * Binds a module-attempts screen made of an included centered-title toolbar, a module-name row, a
 * recycler of attempts and a loading progress bar. It has no data variables of its own. Its main
 * work is keeping the included toolbar binding in step: invalidateAll, hasPendingBindings and
 * executeBindings each forward to toolbarBinding, so the child is invalidated, checked and
 * executed together with the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public final class ModuleAttemptsBinding extends BaseRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        // Sized 6 to match the bindings array. The first argument 0 names the root
        // ConstraintLayout as the view that holds the include.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES = includedLayouts;
        // the centered-title toolbar is included at binding index 1
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{1}, new int[]{R.layout.layout_toolbar_centered_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.rl_module_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_module_name, 3);
        VIEWS_WITH_IDS.put(R.id.rv_attempts, 4);
        VIEWS_WITH_IDS.put(R.id.pb_loading, 5);
    }

    public ModuleAttemptsBinding(DataBindingComponent bindingComponent, View root) {
        // Passing INCLUDES lets mapBindings inflate the included layout and put its binding object
        // in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ModuleAttemptsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included layout's binding rather than a plain view; the other slots
        // come from VIEWS_WITH_IDS.
        super(bindingComponent, root, (LoadingStateView) bindings[1], (ProgressBar) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        RelativeLayout moduleNameLayout = (RelativeLayout) bindings[2];
        ViewDataBinding viewDataBinding = this.toolbarBinding;
        // Registers the included binding as contained in this one, so its rebinds run as part of
        // this binding's passes.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent also reports pending work while only the included toolbar still needs
        // binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidates the child as well, so the next pass rebinds both layouts.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, after the parent's flag is
        // cleared.
        executeBindingsOn(this.toolbarBinding);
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
