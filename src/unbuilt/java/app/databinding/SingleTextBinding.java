package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewBindingAdapter;

/**
 * Binds one subtitle string to a single TextView. Bit 1 means the subtitle changed and bit 2 means
 * a full rebind.
 */
public final class SingleTextBinding extends SubtitleTextBindingBase {
    public long dirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot with no included layouts or id map: the root itself is the TextView.
        Object[] bindings = ViewDataBinding.F(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null);
        super(bindingComponent, root, (TextView)bindings[0]);
        this.textRow.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        D();
    }

    @Override
    public final void D() {
        synchronized(this) {
            // This overwrites any pending subtitle bit, but the check for 3 in x() still rebinds
            // the text.
            this.dirtyFlags = 2L;
        }

        G();
    }

    @Override
    public final boolean B() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // The field is stored before it is marked dirty, so x() reads the new value.
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        p();
        G();
    }

    @Override
    public final void x() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        // Either bit set pushes the subtitle. A null subtitle is passed straight to the adapter.
        if ((dirty & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textRow, subtitle);
        }

    }
}
