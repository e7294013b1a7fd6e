/*
 * Binds the report dialog card, whose views carry no binding expressions, so the class only
 * locates views and tracks a pending-rebind flag. The constructor fills ten slots with mapBindings
 * but hands only the root card to BaseCardBinding. It then registers itself on the root view and
 * marks itself dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ReportDialogBinding extends BaseCardBinding {
    /**
     * Slots 1 to 9 map the dialog's content IDs; slot 0 has no entry, so the root card is found by
     * its tag, which the constructor clears.
     */
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsIdMap.put(com.normezo.R.id.llMain, 1);
        viewsIdMap.put(com.normezo.R.id.tvTitle, 2);
        viewsIdMap.put(com.normezo.R.id.cbOffensive, 3);
        viewsIdMap.put(com.normezo.R.id.cbSpam, 4);
        viewsIdMap.put(com.normezo.R.id.cbSomething, 5);
        viewsIdMap.put(com.normezo.R.id.etTellUs, 6);
        viewsIdMap.put(com.normezo.R.id.ll_button_container, 7);
        viewsIdMap.put(com.normezo.R.id.btn_cancel, 8);
        viewsIdMap.put(com.normezo.R.id.btn_okay, 9);
    }

    public ReportDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewsIdMap));
    }

    private ReportDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
            dataBindingComponent, view, (CardView) bindings[0]
        );
        this.card.setTag(null);
        view.setTag(com.normezo.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind; the first executeBindings only clears it,
        // after which hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
