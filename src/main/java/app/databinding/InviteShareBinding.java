/*
 * Binds a share panel of six image buttons and two text views. The constructor fills nine slots
 * from the id map and passes eight of them to the superclass in that constructor's own argument
 * order, for example slot 7 before slot 4. Nothing is bound, so the dirty flag only records
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class InviteShareBinding extends ImageButtonRowBinding {

    /**
     * Slots 1 to 8 are listed here. Slot 0 is the root ConstraintLayout, whose tag the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.ib_close, 1);
        sViewsWithIds.put(com.normezo.R.id.tv_invite_title, 2);
        sViewsWithIds.put(com.normezo.R.id.tv_invite_message, 3);
        sViewsWithIds.put(com.normezo.R.id.ib_fb, 4);
        sViewsWithIds.put(com.normezo.R.id.ib_whats_app, 5);
        sViewsWithIds.put(com.normezo.R.id.ib_viber, 6);
        sViewsWithIds.put(com.normezo.R.id.ib_email, 7);
        sViewsWithIds.put(com.normezo.R.id.ib_other, 8);
    }

    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public InviteShareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private InviteShareBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, (ImageButton) object[1], (ImageButton) object[7], (ImageButton) object[4], (ImageButton) object[8], (ImageButton) object[6], (ImageButton) object[5], (TextView) object[3], (TextView) object[2]);
        ((ConstraintLayout) object[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Only clears the flag, under the same lock that the other flag accesses use.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
