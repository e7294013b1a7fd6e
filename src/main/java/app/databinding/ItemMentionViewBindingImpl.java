/*
 * Concrete binding for the mention row. mapBindings collects the container, image and name views
 * into a three-slot array. The private constructor passes them up, tags the root with this binding
 * and calls invalidateAll. dirtyFlags is guarded by this object's monitor and records pending
 * work: invalidateAll sets it and requests a rebind. executeBindings resets it to zero and writes
 * no view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.User;

public final class ItemMentionViewBindingImpl extends ItemMentionViewBinding {

    /**
     * Maps each view id to its slot in the bindings array. The container in slot 0 has no entry
     * here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivProfile, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.displayNameTextView, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public ItemMentionViewBindingImpl(DataBindingComponent component, View root) {
        // 3 is the slot count: the container plus the two ids mapped above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private ItemMentionViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is the name text and slot 1 the image. The superclass takes the name first.
        super(component, root, (TextView) bindings[2], (AppCompatImageView) bindings[1]);

        ConstraintLayout container = (ConstraintLayout) bindings[0];
        // The container's tag is set to null before the binding itself is stored on the root.
        container.setTag(null);

        // Storing this binding under R.id.dataBinding on the root lets the library find the
        // binding again from the view.
        root.setTag(com.normezo.R.id.dataBinding, this);

        // Runs last, once both view fields are assigned, so the requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 is a full rebind. x only clears the flags.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setUser(User user) {
        // Only stores the user. The flags are left unchanged here.
        this.user = user;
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
        // Every id is rejected, so the user field changes only through setUser.
        return false;
    }
}
