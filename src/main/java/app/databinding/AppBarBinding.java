/*
 * Binds an app bar layout that holds a toolbar and a subtitle text view. The constructor maps the
 * view tree into a three-slot array, hands the three views to the parent and tags the root with
 * this binding. No variables are bound, so the dirty flag only records that a rebind was asked
 * for: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding extends ToolbarBinding {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is left for the root layout, which is
     * not looked up by id.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.normezo.R.id.toolbar_action_bar, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.text_view_subtitle, 2);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AppBarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the app bar layout root, 1 the toolbar, 2 the subtitle.
        this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }
    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (AppBarLayout) bindings[0]
            , bindingComponent
            );
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.appBarLayout.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last so the first rebind is scheduled only after the views are in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
