package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.normezo.R;

import adapters.TextBindingAdapter;

/**
 * Toolbar binding whose only variable is the title text.
 */
public final class ToolbarTitleBinding2 extends ToolbarBinding2 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all bits set, so the first pass writes every binding.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the toolbar; the title view is slot 1 and the app bar is the root at slot 0.
        sViewsWithIds.put(R.ViewIds.toolbar, 2);
    }

    public ToolbarTitleBinding2(androidx.databinding.c_2 bindingComponent, View root) {
        // The binding array has 3 slots and no included layouts.
        this(bindingComponent, root, ViewDataBinding.F(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarTitleBinding2(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (Toolbar) bindings[2], (AppBarLayout) bindings[0], bindingComponent);
        // Clearing these tags means the views are not treated as holding binding expressions.
        this.appBarLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        D();
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        G();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 1 marks the title as changed.
            dirtyFlags |= 1;
        }
        // Notifies observers that a property changed, then schedules the rebind.
        p();
        super.G();
    }

    @Override
    public final void x() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String title = this.title;
        // Mask 3 covers bit 1 (title changed) and bit 2 (invalidate all). For example, flags 2
        // after D still sets the text.
        if ((flags & 3L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }

}
