/*
 * Binds a contact form layout that nests an included toolbar layout. The constructor maps the
 * 16-slot view tree and hands the form fields, button, overlay and included binding to
 * WorkOrganizationFormBinding. It then registers the included binding as contained in this one. It
 * declares no variables, so its own dirty flag just marks that a pass is pending. invalidateAll,
 * hasPendingBindings and executeBindings each also act on toolbarBinding, so the nested layout is
 * refreshed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.normezo.R;


public final class ContactFormBindingImpl extends WorkOrganizationFormBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        // Slot 1, the ConstraintLayout, contains the include named layout_toolbar_centered_title,
        // whose binding mapBindings stores in slot 3. The size 16 matches the count passed to
        // mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar_centered_title"}, new int[]{3}, new int[]{R.layout.layout_toolbar_centered_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.environment, 2);
        VIEW_ID_MAP.put(R.id.til_name, 4);
        VIEW_ID_MAP.put(R.id.tiet_name, 5);
        VIEW_ID_MAP.put(R.id.til_email_mobile, 6);
        VIEW_ID_MAP.put(R.id.tiet_email_mobile, 7);
        VIEW_ID_MAP.put(R.id.til_subject, 8);
        VIEW_ID_MAP.put(R.id.tiet_subject, 9);
        VIEW_ID_MAP.put(R.id.til_message, 10);
        VIEW_ID_MAP.put(R.id.tiet_message, 11);
        VIEW_ID_MAP.put(R.id.btn_send, 12);
        VIEW_ID_MAP.put(R.id.guideline1, 13);
        VIEW_ID_MAP.put(R.id.guideline2, 14);
        VIEW_ID_MAP.put(R.id.rl_loading_overlay, 15);
    }

    public ContactFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, INCLUDES, VIEW_ID_MAP));
    }

    private ContactFormBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (Button) bindings[12], (LoadingStateView) bindings[3], (RelativeLayout) bindings[15], (TextInputEditText) bindings[7], (TextInputEditText) bindings[11], (TextInputEditText) bindings[5], (TextInputEditText) bindings[9], (TextInputLayout) bindings[10], (TextInputLayout) bindings[4], (TextInputLayout) bindings[8]);
        // Slot 2 is null when mapBindings found no view with R.id.environment, and then the bind
        // call is skipped.
        if (bindings[2] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[2]);
        }
        ViewDataBinding viewDataBinding = this.toolbarBinding;
        if (viewDataBinding != null) {
            // Registers the included binding as a child of this one, so its rebind requests are
            // routed through this binding.
            setContainedBinding(viewDataBinding);
        }
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included toolbar count as pending here, so a caller waiting for a
        // settled layout also waits for the nested binding.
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
        // Invalidating the child as well means the next executeBindings also redraws the included
        // layout.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
