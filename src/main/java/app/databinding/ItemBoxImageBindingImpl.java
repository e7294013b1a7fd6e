/*
 * Binds a carousel picture item. The constructor maps four view slots, hands the root, image and
 * title views to the base class, marks everything dirty and schedules a first pass. setTitle
 * stores the string and sets bit 1, invalidateAll replaces the flags with bit 2, and
 * executeBindings takes and clears the flags under the lock before writing the title. A setter
 * that runs during a pass either lands before the swap or leaves its bit for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normezo.R;

/**
 * Carousel item whose one bound variable is the title; bit 1 marks a changed title and bit 2 a
 * full rebind.
 */
public final class ItemBoxImageBindingImpl extends BaseItemPictureBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Index 1, the title view, is absent from this map: it is found without an id, and its tag
        // is cleared below.
        sparseIntArray.put(R.id.cl_carousel_picture, 2);
        VIEWS_WITH_IDS.put(R.id.iv_carousel_picture, 3);
    }

    public ItemBoxImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A slot count of 4 covers indices 0 to 3: the root, the tagged title view and the two
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ItemBoxImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        // The card at slot 2 is only cast, so if the layout puts another view type there,
        // construction fails here with a ClassCastException.
        CardView cardView = (CardView) bindings[2];
        this.itemLayout.setTag(null);
        // Clearing the tag keeps the layout's binding marker from being read as the view's tag
        // later.
        this.titleView.setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be fetched from the
        // view later.
        root.setTag(R.id.dataBinding, this);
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
            // Assigning instead of OR-ing drops a pending title bit, which does no harm because
            // bit 2 alone already makes executeBindings write the title.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Both the title setter and executeBindings read the title, so mask 3 pushes it on either
        // a title change or a full invalidate.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str2 = this.title;
        // Mask 3 is bits 1 and 2; a null title is passed on to the adapter as it stands.
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str2);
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
