/*
 * Binds an empty-state card. mapBindings fills a five-slot array, and only the button in slot 4
 * goes to the base class; slots 1 to 3 and the root CardView in slot 0 stay local. The binding
 * registers itself on the root view and marks itself dirty, so one binding pass that sets no
 * values is scheduled.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EmptyStateBinding extends ButtonBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.normezo.R.id.cl_container, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.iv_empty, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_empty, 3);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btn_browse_groups, 4);
    }

    public long dirtyFlags = -1;

    public EmptyStateBinding(DataBindingComponent component, View root) {
        // Five slots: slot 0 for the root card plus the four mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private EmptyStateBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[4]);

        ConstraintLayout clContainer = (ConstraintLayout) bindings[1];
        AppCompatImageView ivEmpty = (AppCompatImageView) bindings[2];
        AppCompatTextView tvEmpty = (AppCompatTextView) bindings[3];

        ((CardView) bindings[0]).setTag(null);

        // Stored under the dataBinding id so the library can return this binding when given the
        // root view.
        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
