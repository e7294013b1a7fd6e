/*
 * Binds a screen that has no bound values. The public constructor gathers eleven view slots and
 * passes the slot 1 button and the text views in slots 4, 6, 7 and 9 to the superclass. It then
 * tags the root with this binding. Since nothing is bound, mDirtyFlags only records whether a pass
 * is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ContactInfoBinding extends ToolbarButtonsBinding {

    /**
     * Every listed id lands in slots 1 to 10. Slot 0, the root ConstraintLayout, is not in the map
     * and has its tag cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.btn_close, 1);
        sViewsWithIds.put(com.normezo.R.id.tv_normezo, 2);
        sViewsWithIds.put(com.normezo.R.id.ll_contact_address, 3);
        sViewsWithIds.put(com.normezo.R.id.tv_contact_address, 4);
        sViewsWithIds.put(com.normezo.R.id.tv_contact_email_and_phone, 5);
        sViewsWithIds.put(com.normezo.R.id.tv_contact_email, 6);
        sViewsWithIds.put(com.normezo.R.id.tv_contact_phone, 7);
        sViewsWithIds.put(com.normezo.R.id.ll_general_director_for_consumer_affairs_contact, 8);
        sViewsWithIds.put(com.normezo.R.id.tv_general_director_for_consumer_affairs_contact, 9);
        sViewsWithIds.put(com.normezo.R.id.rl_spacer1, 10);
    }

    /**
     * Starts at -1 so that a pass counts as pending from construction. invalidateAll narrows it to
     * 1 and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // The argument order follows the superclass constructor, so the slot numbers do not run in
        // sequence here.
        super(bindingComponent, root, (ImageButton) object[1], (TextView) object[4], (TextView) object[6], (TextView) object[7], (TextView) object[9]);
        LinearLayout llContactAddress = (LinearLayout) object[3];
        LinearLayout llDirectorContact = (LinearLayout) object[8];
        RelativeLayout rlSpacer = (RelativeLayout) object[10];
        LinearLayout emailAndPhone = (LinearLayout) object[5];
        LinearLayout normezoTitle = (LinearLayout) object[2];
        ((ConstraintLayout) object[0]).setTag(null);
        // Storing this binding on the root under the dataBinding id lets code that holds only the
        // view find its binding.
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written here. Clearing the flag is enough for hasPendingBindings to
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false reports that this binding accepts no variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
