/*
 * Binds a subtitle string to a single TextView that is itself the root of its layout. setSubtitle
 * stores the value and marks bit 1, and invalidateAll marks bit 2. executeBindings writes the
 * subtitle into the view whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleTextBinding extends SubtitleTextBindingBase {
    public long dirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root view fills slot 0 and is also the subtitle view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[0]);
        this.subtitleText.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full pass even when no subtitle was set; the stored subtitle is then
            // written, null included.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Bit 1 marks only the subtitle as changed.
            this.dirtyFlags |= 1L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setSubtitle during the pass raises a bit
            // again and schedules another pass.
            this.dirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        // Mask 3 covers both bits. For example, setSubtitle alone leaves dirty at 1, and 1 & 3 =
        // 1, so the text is set. A pass with no bits set writes nothing.
        if ((dirty & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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
