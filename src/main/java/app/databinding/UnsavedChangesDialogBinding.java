/*
 * Binds an unsaved-changes dialog layout: a close button, a save and a discard button, two message
 * texts and a barrier, inside a ConstraintLayout root. Only the three buttons are passed to the
 * base class. No data variables exist and executeBindings only clears the dirty flag, so the
 * binding locates views and registers itself on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public final class UnsavedChangesDialogBinding extends BaseButtonBarBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slots 1 to 6 are read by the private constructor; slot 0 is the root, found through its
        // binding tag.
        sparseIntArray.put(R.id.btn_close, 1);
        VIEWS_WITH_IDS.put(R.id.tv_save_changes, 2);
        VIEWS_WITH_IDS.put(R.id.tv_discard_message, 3);
        VIEWS_WITH_IDS.put(R.id.btn_save, 4);
        VIEWS_WITH_IDS.put(R.id.btn_discard, 5);
        VIEWS_WITH_IDS.put(R.id.brr_confirmation, 6);
    }

    public UnsavedChangesDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private UnsavedChangesDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the close button (slot 1), then btn_discard (slot 5), then
        // btn_save (slot 4). That order, not slot order, decides which base field holds each
        // button.
        super(bindingComponent, root, (ImageButton) bindings[1], (MaterialButton) bindings[5], (MaterialButton) bindings[4]);
        this.dirtyFlags = -1;
        Barrier confirmationBarrier = (Barrier) bindings[6];
        TextView discardMessageView = (TextView) bindings[3];
        TextView saveChangesView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass; there are no bound values.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout declares none the binding handles.
        return false;
    }
}
