/*
 * Binding for the CPD access layout, with no variables or expressions. The constructor maps the
 * 8-slot view tree and passes six of the views to CpdAccessBinding. It then tags the root with
 * this binding and schedules a first pass. invalidateAll sets the dirty flag to 1 and
 * executeBindings clears it, so hasPendingBindings reports true between those calls. The pass
 * itself changes no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class CpdAccessBindingImpl extends CpdAccessBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slots 1 and 4 are filled by mapBindings but are not passed to the superclass, so no
        // field refers to those views.
        sparseIntArray.put(R.id.cv_image, 1);
        VIEW_ID_MAP.put(R.id.image_cpd, 2);
        VIEW_ID_MAP.put(R.id.cv_access_code, 3);
        VIEW_ID_MAP.put(R.id.txt_need_access_code, 4);
        VIEW_ID_MAP.put(R.id.txt_cpd_title, 5);
        VIEW_ID_MAP.put(R.id.txt_cpd_expires, 6);
        VIEW_ID_MAP.put(R.id.txt_cpd_accessibility, 7);
    }

    public CpdAccessBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private CpdAccessBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (CardView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5]);
        // Removes the binding tag from the root once mapBindings has used it to find the view.
        this.rootLayout.setTag((Object) null);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass just resets the flag that hasPendingBindings checks.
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
