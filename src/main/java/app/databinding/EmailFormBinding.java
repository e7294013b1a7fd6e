/*
 * Binds a form whose root ConstraintLayout holds a title, an email field inside its
 * TextInputLayout, a submit button, three guidelines and an included toolbar layout in slot 1. The
 * static tables place each view in a nine-slot array for mapBindings, and the constructor passes
 * slots 1 to 5 to the superclass. No variables or observable fields are bound, so rebinding only
 * manages the dirty flag and forwards work to loadingState.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;

public final class EmailFormBinding extends ButtonInputBinding  {

    /**
     * Nine slots: the root at 0, the include at 1 and the ids below at 2 to 8; this must equal the
     * count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIds;

    static {
        // the toolbar layout is included at binding index 1
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{1}, new int[]{R.layout.layout_toolbar_centered_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txtTitle, 2);
        viewIds.put(R.id.ti_email, 3);
        viewIds.put(R.id.tiet_email, 4);
        viewIds.put(R.id.btn_submit, 5);
        viewIds.put(R.id.guideline1, 6);
        viewIds.put(R.id.guideline2, 7);
        viewIds.put(R.id.guideline3, 8);
    }

    public EmailFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The super call has to come first, so the array is built as an argument to this(...)
        // rather than in a local variable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    // the views are mapped once and shared between the super call and the body
    private EmailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[5], (app.databinding.LoadingStateView) bindings[1], (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (TextView) bindings[2]);
        if(loadingState != null) {
            setContainedBinding(loadingState);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0)
                return true;
        }
        if(loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        executeBindingsOn(loadingState);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no data change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
