/*
 * Concrete binding for a picture item whose one variable, subtitle, is written into labelText; the
 * ImageView in slot 2 gets no data here. setSubtitle marks bit 1 and invalidateAll marks bit 2.
 * executeBindings copies and clears the flags under the lock, then sets the text if either bit was
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PictureItemBinding extends BaseSubtitleBinding {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.normezo.R.id.iv_picture, 2);
    }

    public long dirtyFlags = -1L;

    public PictureItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is the subtitle text found by its binding tag, and 2 is
        // the iv_picture view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[2], (TextView)bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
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
            // Clearing inside the lock means a setSubtitle that arrives while the text is being
            // written sets a fresh bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;

        // For example, setSubtitle on a clean binding gives flags 1, and 1 & 3 = 1, so the new
        // text is written.
        if ((dirtyFlags & 0x3L) != 0)
            TextViewBindingAdapter.setText(this.labelText, subtitle);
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
