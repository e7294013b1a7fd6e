/*
 * Builds a concrete binding for an item with an image and a label set between two guidelines, on
 * top of ImageLabelBinding. setLabelValue stores labelValue and raises bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings copies the label into labelText when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CpdItemBindingImpl extends ImageLabelBinding {

    /**
     * Slots 0 and 1, the root ConstraintLayout and labelText, are found by binding tags rather
     * than ids.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.iv_cpd, 2);
        sViewsWithIds.put(com.normezo.R.id.guideline1, 3);
        sViewsWithIds.put(com.normezo.R.id.guideline2, 4);
    }

    /**
     * Every bit stays set until the first executeBindings, so that first bind writes the label.
     */
    public long mDirtyFlags = -1L;

    public CpdItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CpdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        // Views the base binding keeps no field for
        Guideline guideline1 = (Guideline) bindings[3];
        Guideline guideline2 = (Guideline) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root and labelText carried the tags that mapBindings read, and those markers are
        // removed once their slots are filled.
        labelText.setTag(null);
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
            // 0x2 passes the 0x3 test in executeBindings, so a full rebind rewrites the label.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setLabelValue(String Label) {
        // The value is stored before the flag is raised under the lock, so executeBindings, which
        // takes the flags under that lock, reads the new label.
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
        // Example: one setLabelValue call leaves the flags at 0x1, and 0x1 & 0x3 = 1, so labelText
        // is updated. TextViewBindingAdapter.setText itself skips the write when the text is
        // unchanged.
        String label = this.labelValue;

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, label);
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
