/*
 * Concrete notification-row binding built on ProfileItemBinding. mapBindings fills five slots: the
 * root layout, the photo (a DualProfileView), the menu image, the phrase text and the date text.
 * The private constructor hands them to the superclass in that class's parameter order. The
 * binding tags its root and invalidates, but it has no variables. executeBindings only clears the
 * flag, and setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;
import com.normezo.appui.custom.dualprofile.DualProfileView;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Notification row binding (item_notification) with no variables. The views go to the superclass.
 */
public final class ItemNotificationBindingImpl extends ProfileItemBinding {

    /**
     * Maps view ids to slots. The root ConstraintLayout is slot 0 and has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's monitor. Any non-zero value means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoto, 1);
        sViewsWithIds.put(R.id.ivMenu, 2);
        sViewsWithIds.put(R.id.tvPhrase, 3);
        sViewsWithIds.put(R.id.rttvDate, 4);
    }

    public ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ConstraintLayout root, so rootLayout is the same view as root.
        super(bindingComponent, root, (ImageView) bindings[2], (DualProfileView) bindings[1],
                (ConstraintLayout) bindings[0], (RelativeTimeTextView) bindings[4], (TextView) bindings[3]);
        // All bits set until invalidateAll lowers the flag to 1.
        mDirtyFlags = -1;
        // Clears the binding tag left on the root layout.
        rootLayout.setTag(null);
        // Lets the library look this binding up again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so a flag set by invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit, because nothing is bound.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so clearing the flag is the whole pass.
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is rejected.
        return false;
    }
}
