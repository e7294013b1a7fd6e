/*
 * Binding for a titled picture list whose only bound value is the title text. setTitle stores the
 * text and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots the bits under
 * the lock, clears them, and copies the title into the TextView when either bit is set. The
 * RecyclerView is only handed to the superclass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PicturesBinding extends RecyclerTitleBinding {

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        // Only the list is found by id; slots 0 and 1, the root and the title view, come from
        // binding tags.
        viewIdToIndex.put(com.normezo.R.id.rv_pictures, 2);
    }

    public PicturesBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots for indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private PicturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (RecyclerView) bindings[2],
            (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((String) null);
        // Both tagged views have their tags cleared now that mapping is done.
        titleView.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full rebind and overwrites the initial -1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String titleText;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        titleText = title;

        // For example, after setTitle("Trip") the snapshot is 0x1, and 0x1 & 0x3 is 0x1, so
        // titleView shows "Trip"; a later pass with no change sees 0 and skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleText);
        }
    }

    @Override
    public final void setTitle(String newText) {
        title = newText;
        synchronized (this) {
            // Marks only the title dirty; notifyChange() and requestRebind() then ask for the update.
            dirtyFlags |= 0x1L;
        }
        // notifyChange tells registered listeners that all properties may have changed.
        notifyChange();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the title can only change through setTitle.
        return false;
    }
}
