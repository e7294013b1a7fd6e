/*
 * Binds a screen with a toolbar, a loading overlay, a pull-to-refresh list and one text view that
 * receives the subtitle value. The constructor collects eight slots and wraps slot 2 in its own
 * LayoutLoadingOverlayBinding when that view exists. It passes that binding, the list, the refresh
 * layout, the toolbar and the slot 1 text view to the superclass. setSubtitle stores the value,
 * sets bit 1 and requests a rebind. executeBindings then copies the value into the superclass
 * title view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InterestsBinding extends TitleToolbarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the loading overlay view. Slot 1, the bound text view, is not listed here.
        sViewsWithIds.put(com.normezo.R.id.layout_loading_overlay, 2);
        sViewsWithIds.put(com.normezo.R.id.appbar, 3);
        sViewsWithIds.put(com.normezo.R.id.toolbar, 4);
        sViewsWithIds.put(com.normezo.R.id.text_view_subtitle, 5);
        sViewsWithIds.put(com.normezo.R.id.srl_interests, 6);
        sViewsWithIds.put(com.normezo.R.id.rv_interests, 7);
    }

    /**
     * Bit 1 marks the subtitle and bit 4 a full refresh. -1 keeps every bit set until the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public InterestsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private InterestsBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // When slot 2 is null, the superclass gets a null overlay binding rather than a bind call
        // on null.
        super(bindingComponent, root, (object[2] != null) ? LayoutLoadingOverlayBinding.bind((View) object[2]) : null, (RecyclerView) object[7], (SwipeRefreshLayout) object[6], (Toolbar) object[4], (TextView) object[1]);
        AppBarLayout appBarLayout = (AppBarLayout) object[3];
        LayoutLoadingOverlayBinding loadingOverlay = (object[2] != null) ? LayoutLoadingOverlayBinding.bind((View) object[2]) : null;
        RecyclerView rvInterests = (RecyclerView) object[7];
        SwipeRefreshLayout srlInterests = (SwipeRefreshLayout) object[6];
        TextView textViewSubtitle = (TextView) object[5];
        Toolbar toolbar = (Toolbar) object[4];
        TextView title = (TextView) object[1];
        ((ConstraintLayout) object[0]).setTag(null);
        super.title.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 on its own passes the mask 5 in executeBindings. A full refresh therefore rewrites
            // the text from whatever super.subtitle holds, even if setSubtitle was never called.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        super.subtitle = subtitle;
        synchronized (this) {
            // The bit is ORed in so that a pending full refresh survives: 4 | 1 = 5.
            mDirtyFlags |= (long) 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = super.subtitle;

        // Mask 5 covers the subtitle bit and the refresh bit. A snapshot of 1 or 4 writes the
        // text, while 0 skips it.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(title, subtitle);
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
