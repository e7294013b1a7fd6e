/*
 * Holds a card's content layout, picture, three icons and six texts as final references and binds
 * no data, so its users write values straight into these views. The dirty flags only record
 * whether a pass is pending. invalidateAll sets bit 1 and requests a rebind, executeBindings
 * clears the flags without touching any view, and hasPendingBindings reports the state. The public
 * static mapBindings and the public setRootTag override pass straight through to the base class,
 * letting outside code map the views and tag the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_cpd_v4, a CPD item card: a content layout with a picture, three icons and six
 * texts in slots 1 to 11; it binds no variables. The cpd module's mapper maps the views, builds it
 * and tags the root itself.
 */
public final class ItemCpdV4BindingImpl extends ViewDataBinding {

    /**
     * Every view is reached by its "binding_N" tag, so none is looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout contentLayout;
    public final ShapeableImageView pictureImage;
    public final AppCompatImageView iconSeven;
    public final AppCompatImageView iconNine;
    public final AppCompatImageView iconFive;
    public final AppCompatTextView textSix;
    public final AppCompatTextView textEight;
    public final AppCompatTextView textTen;
    public final AppCompatTextView textEleven;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textFour;

    /**
     * Starts at -1, so the binding reports pending work from construction until its first
     * executeBindings; the constructor does not call invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Every view is stored as given, with no null check and no tag clearing. The three icons share
     * one type and the six texts another, so a caller that swaps two of them still compiles.
     */
    public ItemCpdV4BindingImpl(Object bindingComponent, View root, ConstraintLayout contentLayout,
            ShapeableImageView pictureImage, AppCompatImageView iconSeven, AppCompatImageView iconNine,
            AppCompatImageView iconFive, AppCompatTextView textSix, AppCompatTextView textEight,
            AppCompatTextView textTen, AppCompatTextView textEleven, AppCompatTextView textThree,
            AppCompatTextView textFour) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.pictureImage = pictureImage;
        this.iconSeven = iconSeven;
        this.iconNine = iconNine;
        this.iconFive = iconFive;
        this.textSix = textSix;
        this.textEight = textEight;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Opens the view mapping to the mapper, which builds this binding from outside its package.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Clearing under the lock means an invalidateAll that comes after this pass always leaves a
     * fresh bit for the next one.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
