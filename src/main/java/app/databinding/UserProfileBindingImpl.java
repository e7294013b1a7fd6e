/*
 * Binds a profile row with an image, a name label and a button. mapBindings fills six slots, and
 * four of them reach the superclass. There are no variables, so the dirty flag records only that a
 * pass is due, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public final class UserProfileBindingImpl extends CloseButtonBinding {
    /**
     * 1 while a rebind is pending, 0 after executeBindings.
     */
    public long dirtyFlags;

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and viewIds entries 1 to 5. viewIds is already filled here
        // because static initialization finishes before any instance is built.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        null,
                        viewIds));
    }

    private UserProfileBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Argument order differs from slot order: the button in slot 3 comes first, then the root
        // from slot 0.
        super(
                bindingComponent,
                root,
                (ImageButton) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        // Replaced with 1 by invalidateAll at the end of the constructor.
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

    /**
     * Its initializer runs before the static block below, since both run in textual order, so the
     * puts never see null.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_profile_pic, 1);
        viewIds.put(R.id.tv_full_name, 2);
        viewIds.put(R.id.btn_follow, 3);
        // The guidelines take slots 4 and 5, but no field keeps them.
        viewIds.put(R.id.guideline1, 4);
        viewIds.put(R.id.guideline2, 5);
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
