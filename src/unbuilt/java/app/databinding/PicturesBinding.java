package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import x0.TextBindingAdapter;

/**
 * Binds a list screen whose only bound value is the title string.
 */
public final class PicturesBinding extends RecyclerTitleBinding {

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        // Index 1 is the bound title view, so it is not in the id table; the total slot count is
        // 3.
        viewIdToIndex.put(com.normezo.R.id.rv_pictures, 2);
    }

    public PicturesBinding(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.F(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private PicturesBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (RecyclerView) bindings[2],
            (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((String) null);
        titleView.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        D();
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void D() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 belongs to the title, and x() tests both together.
            dirtyFlags = 0x2L;
        }
        G();
    }

    @Override
    public final void x() {
        long dirtyFlags;
        String titleText;

        // Copy and clear under the lock so a setTitle() made while binding is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        titleText = title;

        // 0x3 is the title bit plus the full-rebind bit, so the title is written on either.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(titleView, titleText);
        }
    }

    @Override
    public final void setTitle(String newText) {
        title = newText;
        synchronized (this) {
            // Marks only the title dirty; p() and G() then ask for the update.
            dirtyFlags |= 0x1L;
        }
        p();
        G();
    }
}
