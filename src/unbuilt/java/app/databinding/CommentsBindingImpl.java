package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a layout with two included child bindings, comment input and loading overlay, plus a
 * list, an empty-state text and a progress bar.
 */
public final class CommentsBindingImpl extends ContentWithToolbarBinding {

    /**
     * Include table for the six-slot binding array: slot 0 hosts both includes.
     */
    public static final ViewDataBinding.c_2 includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Sized 6 to match the slot count passed to F in the public constructor.
        includes = new ViewDataBinding.c_2(6);
        String[] toolbarInfix = {"layout_toolbar_left_title", "comment_bar"};
        // Include slots 1 and 2 must match the casts in the private constructor: slot 1 is the
        // toolbar binding, slot 2 the comment bar.
        int[] toolbarIndex = {1, 2};
        int[] toolbarElementId = {com.normezo.R.layout.layout_toolbar_left_title, com.normezo.R.layout.comment_bar};
        // The first argument is slot 0, the root ConstraintLayout that contains the included
        // layouts.
        includes.a(0, toolbarIndex, toolbarElementId, toolbarInfix);

        // View-id to slot map; slots 3 to 5 must stay in step with the casts below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.normezo.R.ViewIds.rvComments, 3);
        viewsWithIds.put(com.normezo.R.ViewIds.tvEmpty, 4);
        viewsWithIds.put(com.normezo.R.ViewIds.pbLoading, 5);
    }

    public CommentsBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // All views are looked up in one pass here and handed on as an array, so the superclass
        // receives them already resolved.
        this(bindingComponent, root, ViewDataBinding.F(bindingComponent, root, 6, includes, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CommentsBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CommentInputBinding) bindings[2],
                (ToolbarBinding3) bindings[1],
                (ProgressBar) bindings[5],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[3],
                (TextView) bindings[4]);
        // All bits set, so everything counts as pending until D() narrows the flags.
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.commentInput;
        // Child bindings get this binding as L only when the include was found; absent includes
        // leave the field null.
        if (viewDataBinding != null) {
            viewDataBinding.L = this;
        }
        ViewDataBinding viewDataBinding2 = this.loadingOverlay;
        if (viewDataBinding2 != null) {
            viewDataBinding2.L = this;
        }
        // The root tag is cleared once its view has been captured.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        root.setTag(com.normezo.R.ViewIds.dataBinding, this);
        // Runs last, after every field is assigned, because it touches both child bindings.
        D();
    }

    /**
     * Reports pending work if this binding's flags are set or if either child binding reports it;
     * the children are checked outside the lock.
     */
    @Override
    public final boolean B() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Unlike the constructor, this assumes both children are non-null.
        if (this.loadingOverlay.B()) {
            return true;
        }
        if (this.commentInput.B()) {
            return true;
        }
        return false;
    }

    /**
     * Resets own flags to the single bit 4, asks both children to do the same, then calls G.
     */
    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.loadingOverlay.D();
        this.commentInput.D();
        G();
    }

    /**
     * Clears own flags and passes on to each child through y; this binding has no variables of its
     * own to apply.
     */
    @Override
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.loadingOverlay.y();
        this.commentInput.y();
    }
}
