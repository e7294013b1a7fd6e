/*
 * Concrete binding for a title layout whose only data is label, shown in labelView. setLabel
 * stores the text, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock, then writes the label whenever either
 * bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GuidelineTitleBinding extends BaseLabelBinding {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.normezo.R.id.guideline_top, 2);
        viewIds.put(com.normezo.R.id.guideline_start, 3);
        viewIds.put(com.normezo.R.id.guideline_end, 4);
        viewIds.put(com.normezo.R.id.text_title, 5);
        viewIds.put(com.normezo.R.id.v_separator, 6);
    }

    public long dirtyFlags = -1L;

    public GuidelineTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 is the label view found by its binding tag, and 2 to 6 are
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private GuidelineTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings used to locate these views.
        this.labelView.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            // The OR keeps bit 2 if a full invalidate is still pending, so both reasons survive
            // until executeBindings.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;

        // Mask 0x3 covers both bits. After construction the flags are 2, and 2 & 3 = 2, so the
        // label is written even if setLabel was never called.
        if ((dirtyFlags & 0x3L) != 0)
            TextViewBindingAdapter.setText(this.labelView, label);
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
