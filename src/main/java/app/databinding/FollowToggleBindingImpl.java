/*
 * Binds a row with a profile image, a reaction image, a name label and a toggle button.
 * mapBindings fills seven slots, and the private constructor passes five of them to the
 * superclass. There are no variables, so the dirty flag only marks the initial pass, and
 * executeBindings clears it.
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
import com.normezo.appui.custom.ToggleButton;

public final class FollowToggleBindingImpl extends ToggleBinding {
    public static final SparseIntArray viewIds;
    /**
     * 1 while a rebind is pending, 0 after executeBindings.
     */
    public long dirtyFlags;

    public FollowToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six entries of viewIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        7,
                        null,
                        viewIds));
    }

    private FollowToggleBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Arguments follow the superclass parameter order, not slot order: the toggle in slot 4
        // comes before the name label in slot 3.
        super(
                bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ToggleButton) bindings[4],
                (TextView) bindings[3]);

        // Overwritten with 1 by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;

        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        return;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_profile_pic, 1);
        viewIds.put(R.id.iv_reaction, 2);
        viewIds.put(R.id.tv_full_name, 3);
        viewIds.put(R.id.tb_follow, 4);
        // The two guidelines take slots 5 and 6 so that the slot count holds, but no field
        // receives them.
        viewIds.put(R.id.guideline1, 5);
        viewIds.put(R.id.guideline2, 6);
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
