package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CommentsBindingImpl extends ContentWithToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Six slots: the root at 0, the two includes at 1 and 2, and the three id views at 3 to 5.
        includes = new ViewDataBinding.IncludedLayouts(6);
        String[] toolbarInfix = {"layout_toolbar_left_title", "comment_bar"};
        int[] toolbarIndex = {1, 2};
        int[] toolbarElementId = {com.normezo.R.layout.layout_toolbar_left_title, com.normezo.R.layout.comment_bar};
        // Both includes sit inside slot 0, the root layout.
        includes.setIncludes(0, toolbarInfix, toolbarIndex, toolbarElementId);

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.id.rvComments, 3);
        viewsWithIds.put(com.normezo.R.id.tvEmpty, 4);
        viewsWithIds.put(com.normezo.R.id.pbLoading, 5);
    }

    public CommentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CommentInputBinding) bindings[2],
                (LayoutToolbarLeftTitleBinding) bindings[1],
                (ProgressBar) bindings[5],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[3],
                (TextView) bindings[4]);
        // All bits set, so everything counts as pending until invalidateAll() narrows the flags.
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.header;
        if (viewDataBinding != null) {
            // Registers the child so its rebinds are driven through this parent binding.
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.loadingOverlay;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.rootLayout.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A child with pending work also counts as pending here, even when this binding's own
        // flags are clear.
        if (this.loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only own flag; the children are invalidated as well so a full rebind
            // reaches them.
            this.dirtyFlags = 4L;
        }
        this.loadingOverlay.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.loadingOverlay);
        executeBindingsOn(this.header);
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
