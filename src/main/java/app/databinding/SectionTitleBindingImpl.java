/*
 * Binds a section title row whose one variable, label, is copied into a text view. setLabel stores
 * the value, sets bit 0 and schedules a rebind, and invalidateAll sets bit 1. executeBindings
 * takes and clears both bits under the lock and writes the text if either was set. The label can
 * change only through setLabel, because setVariable refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.normezo.R;

public final class SectionTitleBindingImpl extends LabelBinding {
    public static final SparseIntArray viewIds;
    /**
     * Bit 0 (value 1) marks a new label and bit 1 (value 2) a full rebind; 0 means nothing is
     * pending.
     */
    public long dirtyFlags;

    public SectionTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the label view at 1, and the viewIds entries at 2 to 6.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        7,
                        null,
                        viewIds));
    }

    private SectionTitleBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Only slots 5 and 1 reach the superclass; the guidelines, title and separator are mapped
        // but not kept.
        super(
                bindingComponent,
                root,
                (LinearLayout) bindings[5],
                (TextView) bindings[1]);

        dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Slot 1 has no viewIds entry, so mapBindings finds this view by its tag, which is cleared
        // here once used.
        labelText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough for executeBindings to write the current label, so assigning
            // rather than ORing still refreshes the text.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            // OR keeps a pending full rebind: after invalidateAll the flags become 3, and the next
            // pass still writes the text only once.
            dirtyFlags |= 1L;
        }
        // notifyChange tells observers of this binding that its properties changed; requestRebind
        // then schedules the pass that writes the view.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setLabel arriving during
            // the pass sets bit 0 again and requests another rebind.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // The label is read after the lock is released, so a value set between the two steps is
        // written now and written again on the rebind its setter requested.
        String labelText = this.label;

        // Bit 0: label changed, bit 1: full rebind.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelText);
        }
    }

    static {
        viewIds = new SparseIntArray();
        int res = R.id.guideline_start;
        viewIds.put(res, 2);
        res = R.id.guideline_end;
        viewIds.put(res, 3);
        res = R.id.text_title;
        viewIds.put(res, 4);
        res = R.id.ll_edit;
        viewIds.put(res, 5);
        res = R.id.v_separator;
        viewIds.put(res, 6);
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
