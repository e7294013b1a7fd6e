/*
 * Builds a concrete binding for a section with a title, two guidelines, a separator and a
 * RecyclerView, on top of RecyclerListBinding, which receives the RecyclerView alone. The
 * constructor maps six slots, clears the root tag and registers itself on the root. There are no
 * variables, so a bind only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionBindingImpl extends RecyclerListBinding {

    /**
     * Ids supply slots 1 to 5. Slot 0, the root ConstraintLayout, comes from its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.text_title, 1);
        sViewsWithIds.put(com.normezo.R.id.guideline_start, 2);
        sViewsWithIds.put(com.normezo.R.id.guideline_end, 3);
        sViewsWithIds.put(com.normezo.R.id.recycler_view, 4);
        sViewsWithIds.put(com.normezo.R.id.v_separator, 5);
    }

    public long mDirtyFlags = -1L;

    public SectionBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Six slots in all: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[4]);
        // Views the base binding keeps no field for
        Guideline guidelineEnd = (Guideline) bindings[3];
        Guideline guidelineStart = (Guideline) bindings[2];
        TextView titleText = (TextView) bindings[1];
        ImageView separator = (ImageView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a bind as pending, and 1 is the only value this class sets
            // after construction.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write, so executeBindings only clears the flag under the same lock
        // that invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
}
