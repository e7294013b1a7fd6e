/*
 * Binding for a group row that only wires up views: it has no bindable values, so each pass does
 * nothing but clear the dirty flags. The constructor maps three views, tags the root so the
 * binding can be found from it, and schedules one pass. hasPendingBindings reports true until that
 * pass has run.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class GroupItemBinding extends ImageCardBinding {

    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        // The image and name views are found by id at slots 1 and 2; slot 0, the container, comes
        // from its binding tag.
        viewIdToIndex.put(com.normezo.R.id.image_group, 1);
        viewIdToIndex.put(com.normezo.R.id.text_group_name, 2);
    }

    public GroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots cover indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ImageView) bindings[1],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[2]);
        // Only the container's tag is cleared; the id-mapped views keep theirs.
        container.setTag((String) null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because there are no variables to track separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into the views, so resetting the flags is all a pass does,
            // which turns hasPendingBindings false.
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
