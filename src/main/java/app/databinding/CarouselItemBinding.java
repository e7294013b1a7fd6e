/*
 * Binds a card layout whose only bound value is a caption string shown in a TextView. The
 * constructor maps the inflated views into an array, hands three of them to the superclass and
 * schedules a first pass. setText stores the caption and marks it dirty, and executeBindings later
 * copies it into the label. A long bit mask, guarded by the object's lock, records what changed
 * between passes.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CarouselItemBinding extends IconTextBinding {

    /**
     * Maps view ids to array slots for mapBindings; slots 0 and 1 are not listed here, so they are
     * filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.normezo.R.id.cl_carousel_picture, 2);
        viewIdToIndex.put(com.normezo.R.id.iv_carousel_picture, 3);
    }

    public CarouselItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots, one for each index 0 to 3 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[3],
            (TextView) bindings[1]);
        // views without a binding are only type-checked
        CardView pictureCard = (CardView) bindings[2];
        // Clears the binding tags that mapBindings used to find these two views.
        layout.setTag((String) null);
        label.setTag((String) null);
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
            // Bit 0x2 means rebind everything; it replaces the initial -1 so that only one
            // meaningful bit is set before the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String captionText;

        // The snapshot and the reset happen together under the lock, so a setText that lands after
        // the reset marks the flags again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        captionText = text;

        // Bit 0x1 comes from setText and bit 0x2 from invalidateAll, so either one updates the
        // label; after setText("Hi") the snapshot is 0x1, 0x1 & 0x3 is nonzero, and the label
        // shows "Hi".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(label, captionText);
        }
    }

    @Override
    public final void setText(String newCaption) {
        text = newCaption;
        synchronized (this) {
            // Sets only the caption bit; after notifyChange, requestRebind schedules the pass that
            // reads it.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field and variable id means nothing outside setText and
        // invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
