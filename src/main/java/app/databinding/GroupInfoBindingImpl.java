/*
 * Binds a group information panel inside a scroll view. mapBindings fills 14 slots, and the
 * private constructor passes seven of them to the superclass: a close button, a join button, the
 * icon, three text views and a divider view. The binding holds no variables, so its dirty flag
 * marks only a pending rebind, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public final class GroupInfoBindingImpl extends JoinFragmentBinding {
    public static final SparseIntArray viewIds;
    /**
     * 1 while a rebind is pending, cleared to 0 by executeBindings.
     */
    public long dirtyFlags;

    public GroupInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the ScrollView root at 0 and mapped ids at 1 through 13.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        14,
                        null,
                        viewIds));
    }

    private GroupInfoBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Slots 5, 7, 9, 10, 11 and 12 are mapped but not passed on, so those views have no field
        // here.
        super(
                bindingComponent,
                root,
                (AppCompatImageButton) bindings[4],
                (MaterialButton) bindings[13],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (View) bindings[6]);

        // Replaced with 1 when invalidateAll runs at the end of the constructor.
        dirtyFlags = -1L;

        ((ScrollView) bindings[0]).setTag(null);

        // Tagging the root with this binding lets a later lookup on the view return it.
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
        // The order here sets the slot numbers that the constructor casts, so renumbering an entry
        // means changing the matching cast and argument.
        viewIds = new SparseIntArray();
        int res = R.id.iv_group_icon;
        viewIds.put(res, 1);
        res = R.id.tv_group_name;
        viewIds.put(res, 2);
        res = R.id.tv_member_count;
        viewIds.put(res, 3);
        res = R.id.btn_close;
        viewIds.put(res, 4);
        res = R.id.tv_join_description;
        viewIds.put(res, 5);
        res = R.id.view_divider;
        viewIds.put(res, 6);
        res = R.id.tv_about_label;
        viewIds.put(res, 7);
        res = R.id.tv_about;
        viewIds.put(res, 8);
        res = R.id.tv_read_more;
        viewIds.put(res, 9);
        res = R.id.iv_global_icon;
        viewIds.put(res, 10);
        res = R.id.tv_group_privacy;
        viewIds.put(res, 11);
        res = R.id.tv_public_description;
        viewIds.put(res, 12);
        res = R.id.btn_join_group;
        viewIds.put(res, 13);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is refused, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
