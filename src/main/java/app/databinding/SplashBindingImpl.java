/*
 * Binds the splash layout's two text views to two strings. The constructor maps the 6-slot view
 * tree and passes the image, the two text views and the root to TextDetailBaseBinding. setTitle
 * and setSubtitle each store a string and set their own dirty bit, and invalidateAll sets bit 4.
 * executeBindings snapshots and clears the bits, then updates just the text views whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SplashBindingImpl extends TextDetailBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.ivSplash, 3);
        VIEW_ID_MAP.put(R.id.guideline1, 4);
        VIEW_ID_MAP.put(R.id.guideline2, 5);
    }

    public SplashBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private SplashBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0], dataBindingComponent);
        this.rootLayout.setTag((Object) null);
        this.primaryTextView.setTag((Object) null);
        this.secondaryTextView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks used by executeBindings, so it makes both text views
            // refresh on the next pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setSubtitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.subtitle;
        String str2 = this.title;
        long j2 = j & 6;
        // Bit 1 comes from setTitle and bit 2 from setSubtitle. Mask 5 (bits 1 and 4) selects
        // primaryTextView, and mask 6 (bits 2 and 4) selects secondaryTextView. After only
        // setSubtitle the flags are 2, so 2 & 5 = 0 skips the primary view and 2 & 6 = 2 updates
        // the secondary one. After invalidateAll the flags are 4 and both views are written.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, str);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, str2);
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
