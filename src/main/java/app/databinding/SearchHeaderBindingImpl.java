/*
 * Binding for the search header layout. The constructor maps the 9-slot view tree, passes five of
 * those views to SearchHeaderBinding, tags the root with this binding and calls invalidateAll.
 * With no variables, executeBindings writes nothing. The dirty flag, 1 after invalidateAll and 0
 * after a pass, just tells hasPendingBindings whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class SearchHeaderBindingImpl extends SearchHeaderBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slots 1, 5 and 7 are found by id but not passed on, so nothing here refers to those
        // views.
        sparseIntArray.put(R.id.iv_background, 1);
        VIEW_ID_MAP.put(R.id.tv_titleName, 2);
        VIEW_ID_MAP.put(R.id.fl_notification_container, 3);
        VIEW_ID_MAP.put(R.id.ib_notification, 4);
        VIEW_ID_MAP.put(R.id.cv_searchBar, 5);
        VIEW_ID_MAP.put(R.id.lv_searchBar, 6);
        VIEW_ID_MAP.put(R.id.iv_searchIcon, 7);
        VIEW_ID_MAP.put(R.id.tv_inputTextHint, 8);
    }

    public SearchHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private SearchHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass constructor order, not slot order: slots 3, 4, 6, 8,
        // then 2.
        super(dataBindingComponent, view, (FrameLayout) bindings[3], (ImageButton) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock keeps this read from racing the writes in invalidateAll and executeBindings.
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
