/*
 * Builds a concrete binding for a bar with a caption text and a clear button, on top of
 * ToolbarActionBinding. setLabelValue stores labelValue and raises bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings writes the label into captionText when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SearchBarBindingImpl extends ToolbarActionBinding {

    /**
     * Only the clear button is found by id. rootLayout and captionText, slots 0 and 1, are found
     * by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.btn_clear, 2);
    }

    public long mDirtyFlags = -1L;

    public SearchBarBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ToolbarActionBinding's order: the button, then the root layout,
        // then the caption.
        super(bindingComponent, root, (AppCompatImageButton) bindings[2], (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        rootLayout.setTag(null);
        captionText.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full rebind rewrites the caption.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setLabelValue(String Label) {
        // The value is stored before the flag is raised under the lock, so executeBindings reads
        // the new label after it takes the flags.
        this.labelValue = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setLabelValue("Clear") leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
        // captionText is set. The adapter skips the write if the text is unchanged.
        String label = this.labelValue;

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, label);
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
