/*
 * Binds the group selection card without variables, so its work ends at wiring views. The
 * constructor resolves eight slots with mapBindings and passes the close and skip buttons, the
 * root card, the progress bar and the group list to BaseActionBinding. invalidateAll sets the
 * dirty flag and requests a rebind, hasPendingBindings stays true until executeBindings resets the
 * flag, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupSelectBinding extends BaseActionBinding {
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsIdMap.put(com.normezo.R.id.cl_content, 1);
        viewsIdMap.put(com.normezo.R.id.btn_close, 2);
        viewsIdMap.put(com.normezo.R.id.tv_header, 3);
        viewsIdMap.put(com.normezo.R.id.tv_description, 4);
        viewsIdMap.put(com.normezo.R.id.rv_group, 5);
        viewsIdMap.put(com.normezo.R.id.btn_skip, 6);
        viewsIdMap.put(com.normezo.R.id.pb_loading, 7);
    }

    public GroupSelectBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewsIdMap));
    }

    private GroupSelectBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows BaseActionBinding's constructor, not slot order (2, 6, 0, 7, 5);
        // pairing a slot with the wrong cast fails with ClassCastException or binds the wrong
        // view.
        super(
            dataBindingComponent, view, (AppCompatImageButton) bindings[2],
            (AppCompatButton) bindings[6], (CardView) bindings[0],
            (ProgressBar) bindings[7], (RecyclerView) bindings[5]
        );
        this.cardRoot.setTag(null);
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
