/*
 * Binds an empty-state card for group posts. The constructor maps a 4-slot array holding the root
 * card and three views found by ID, passes only the root up to EmptyBinding, and registers itself
 * on the root. There are no variables or data expressions, so the dirty flag only tracks whether a
 * requested rebind has run.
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

public final class GroupPostsEmptyBinding extends EmptyBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container_group_posts, 1);
        sViewsWithIds.put(R.id.iv_empty_group_posts, 2);
        sViewsWithIds.put(R.id.tv_empty_group_posts, 3);
    }

    public GroupPostsEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the CardView root at 0 plus the three IDs listed above at 1 to 3. There are no
        // includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GroupPostsEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mDirtyFlags = -1;
        ConstraintLayout clContainerGroupPosts = (ConstraintLayout) bindings[1];
        AppCompatImageView ivEmptyGroupPosts = (AppCompatImageView) bindings[2];
        AppCompatTextView tvEmptyGroupPosts = (AppCompatTextView) bindings[3];
        ((CardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules a rebind, replacing the -1 set above.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) return true;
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
            // Only clears the flag; no view is updated because the layout binds nothing.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never handles a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is refused.
        return false;
    }
}
