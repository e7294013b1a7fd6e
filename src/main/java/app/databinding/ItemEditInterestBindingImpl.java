/*
 * Binds a single-text item. The constructor maps two slots, gives the root layout and name view to
 * the base class, and schedules a first pass. setTitle stores the string and sets bit 1, and
 * invalidateAll sets bit 2 alone. executeBindings swaps the flags out under the lock, then writes
 * the title into nameView when either bit was set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ItemEditInterestBindingImpl extends TextItemBinding {

    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first pass.
     */
    public long dirtyFlags = -1;

    public ItemEditInterestBindingImpl(DataBindingComponent component, View root) {
        // No id map is given, so only the root and the tagged view at index 1 are collected.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private ItemEditInterestBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);

        // Clearing both tags removes the layout's binding markers, leaving the plain tags of these
        // views free once mapping is done.
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);

        // Keeps this binding on the root under the dataBinding key so the view can lead back to
        // it.
        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing, so a pending title bit is dropped; bit 2 alone still
            // makes executeBindings write the title.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        // The title is stored before the flag is set, so x reads the new value.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String title = this.title;
        // Mask 3 is 1 | 2, so the title is applied on a new title or on a full rebind.
        if ((3L & dirty) != 0) {
            TextViewBindingAdapter.setText(this.nameView, title);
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
