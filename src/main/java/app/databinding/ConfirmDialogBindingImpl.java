package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ConfirmDialogBindingImpl extends SimpleBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.id.text_title, 1);
        viewsWithIds.put(com.normezo.R.id.img_btn_close, 2);
        viewsWithIds.put(com.normezo.R.id.text_description, 3);
        viewsWithIds.put(com.normezo.R.id.btn_discard, 4);
        viewsWithIds.put(com.normezo.R.id.btn_save, 5);
        viewsWithIds.put(com.normezo.R.id.brr_confirmation, 6);
    }

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The base takes just the root; the views are mapped after the super call rather than
        // passed to it.
        super(bindingComponent, root);
        // Seven slots: the root at 0 plus the six id views at 1 to 6.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds);
        this.dirtyFlags = -1L;
        Barrier barrier = (Barrier) bindings[6];
        MaterialButton discardButton = (MaterialButton) bindings[4];
        Button saveButton = (Button) bindings[5];
        ImageButton closeButton = (ImageButton) bindings[2];
        TextView textDescription = (TextView) bindings[3];
        TextView textTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing a rebind only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; returning false tells callers the id was not handled.
        return false;
    }
}
