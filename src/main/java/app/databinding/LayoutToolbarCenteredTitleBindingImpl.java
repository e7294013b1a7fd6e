/*
 * Concrete toolbar binding on LoadingStateView that writes a title string into the title view.
 * setTitle stores the value and raises bit 1, and invalidateAll sets bit 2. executeBindings swaps
 * the flags out under the lock and sets the text when either bit was raised. Reading and clearing
 * the flags in one synchronized block means a setTitle call that lands after the swap raises a
 * fresh bit and gets its own pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Toolbar binding whose only variable is the title text.
 */
public final class LayoutToolbarCenteredTitleBindingImpl extends LoadingStateView {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all bits set, so the first pass writes every binding.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the toolbar; the title view is slot 1 and the app bar is the root at slot 0.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public LayoutToolbarCenteredTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The binding array has 3 slots and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutToolbarCenteredTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (Toolbar) bindings[2], (AppBarLayout) bindings[0], bindingComponent);
        // Clearing these tags means the views are not treated as holding binding expressions.
        this.appBarLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending title bit is overwritten. Bit 2 still
            // passes the mask in executeBindings, so the title is written anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 1 marks the title as changed.
            dirtyFlags |= 1;
        }
        // Notifies observers that a property changed, then schedules the rebind.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing happen inside one lock, so a concurrent setTitle is either in
            // this copy or left for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local, so the text set comes from a single value even if setTitle runs
        // meanwhile.
        String title = this.title;
        // Mask 3 covers bit 1 (title changed) and bit 2 (invalidate all). For example, flags 2
        // after D still sets the text.
        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The title is reachable only through setTitle; setVariable rejects every id.
        return false;
    }
}
