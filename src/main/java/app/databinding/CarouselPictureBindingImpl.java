/*
 * Binds the carousel picture layout. The constructor maps the inflated view tree into a slot
 * array, takes the image and caption views from it and schedules a first rebind. setCaption stores
 * the text and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings snapshots and
 * clears the bits under the lock, then writes the caption into textCaption if either bit was set.
 * Every flag access locks on this, so a setter on one thread and a rebind on another see
 * consistent bits.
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

public final class CarouselPictureBindingImpl extends CarouselPictureBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Maps layout ids to array slots; slots 0 and 1 are not listed here and are filled by
        // mapBindings from the layout itself.
        sparseIntArray.put(R.id.cl_carousel_picture, 2);
        VIEW_ID_MAP.put(R.id.iv_carousel_picture, 3);
    }

    public CarouselPictureBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private CarouselPictureBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.textCaption.setTag((Object) null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setCaption(String str) {
        this.caption = str;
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
        String str = this.caption;
        // Mask 3 covers bits 1 and 2. After only setCaption the flags are 1, 1 & 3 = 1, and the
        // text is written. Once a pass has cleared the flags to 0, no write happens.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.textCaption, str);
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
