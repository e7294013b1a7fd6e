/*
 * Binds a toolbar layout that has one text expression. setTitle stores the title and sets bit 0,
 * and invalidateAll sets bit 1. requestRebind schedules executeBindings, which clears the flags
 * under the lock and writes the title into titleView when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normezo.R;

/**
 * Data binding of layout_group_member_toolbar (GroupMemberActivity's toolbar include): the app bar
 * (slot 0), its title text (slot 1, bound to the title variable) and the toolbar (slot 2).
 */
public final class GroupMemberLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is mapped by id; mapBindings places the root (slot 0) and the title
        // text (slot 1) from their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public final Toolbar toolbar;

    private final TextView titleView;

    private String title;

    /** Bit 0: the title changed; bit 1: everything is to be bound again. */
    private long dirtyFlags = -1L;

    public GroupMemberLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GroupMemberLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[2];
        this.titleView = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Binds an inflated layout_group_member_toolbar (the root carries the layout's tag). */
    public static GroupMemberLayoutBinding bind(View view) {
        // Only a root carrying the layout's tag is accepted; a root already bound here has had
        // that tag cleared, so binding it twice is refused.
        if (!"layout/layout_group_member_toolbar_0".equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for layout_group_member_toolbar is invalid. Received: " + view.getTag());
        }
        return new GroupMemberLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * The field is written outside the lock and the flag inside it; notifyChange informs this
     * binding's observers, and requestRebind queues a pass that reads title.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the title can only be set through setTitle.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The mask 3 covers both bits, so either a new title or a full invalidate rewrites the
        // text; for example, flags of 2 right after construction write the still-null title.
        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }
}
