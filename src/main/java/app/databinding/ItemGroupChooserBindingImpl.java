/*
 * Binds a group card that has no variables. The constructor maps six slots, hands the join button,
 * card, image and two texts to the base class, clears the card's tag, registers the binding on the
 * root and schedules a pass. Since nothing is bound, the dirty flags only record whether that pass
 * is still pending: invalidateAll sets bit 1 and executeBindings clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a group card layout with no variables; every view is looked up by id only.
 */
public final class ItemGroupChooserBindingImpl extends ButtonCardBinding {

    public static final SparseIntArray viewIdToIndex;

    /**
     * Starts at -1, so work is pending from construction even before invalidateAll replaces it
     * with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        // Indices 1 to 5 plus the card at 0 give the 6 slots passed to F.
        viewIdToIndex.put(com.normezo.R.id.ll_content, 1);
        viewIdToIndex.put(com.normezo.R.id.iv_group_image, 2);
        viewIdToIndex.put(com.normezo.R.id.tv_group_name, 3);
        viewIdToIndex.put(com.normezo.R.id.tv_group_members, 4);
        viewIdToIndex.put(com.normezo.R.id.btn_join, 5);
    }

    public ItemGroupChooserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must stay one more than the highest index in the table, or F leaves views
        // out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ItemGroupChooserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text slots are passed as 4 then 3. Both are AppCompatTextView, so swapping them
        // would still compile and only exchange which view the base holds under each name.
        super(bindingComponent, root,
            (AppCompatButton) bindings[5],
            (CardView) bindings[0],
            (AppCompatImageView) bindings[2],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[3]);
        // views without a binding are only type-checked
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        // Clears the layout's binding marker from the card's plain tag. The next line stores this
        // binding on the root under the separate dataBinding key, so the two tags do not collide.
        card.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only bit: it means "not yet bound" and keeps hasPendingBindings() true until x() runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write into views, so the bind only clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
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
