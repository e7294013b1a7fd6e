/*
 * Binds the access-code stat card layout to its views without any variables. The constructor
 * resolves the views once through mapBindings and hands them to BaseStatCardBinding, and the
 * remaining methods only track whether a rebind is pending. invalidateAll marks the binding dirty
 * and schedules a rebind, hasPendingBindings reports that until executeBindings clears the flag,
 * and no expression ever updates a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AccessCodeBinding extends BaseStatCardBinding {
    /**
     * Maps view IDs to slots in the array that mapBindings fills; slot 0 has no entry, so the root
     * card is not found through this map.
     */
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1; a value
     * of 0 means nothing is waiting to be bound.
     */
    public long dirtyFlags = -1L;

    static {
        viewsIdMap.put(com.normezo.R.id.iv_cpd, 1);
        viewsIdMap.put(com.normezo.R.id.cv_access_code, 2);
        viewsIdMap.put(com.normezo.R.id.txt_need_access_code, 3);
        viewsIdMap.put(com.normezo.R.id.txt_cpd_title, 4);
        viewsIdMap.put(com.normezo.R.id.txt_cpd_expires, 5);
    }

    public AccessCodeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewsIdMap));
    }

    private AccessCodeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
            dataBindingComponent, view, (CardView) bindings[2],
            (CardView) bindings[0], (AppCompatImageView) bindings[1],
            (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]
        );
        this.cardTwo.setTag(null);
        view.setTag(com.normezo.R.id.dataBinding, this);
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
