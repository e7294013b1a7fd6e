/*
 * Binds the feed screen layout. The constructor maps the views into a 14-slot array, passes the
 * buttons, list, refresh layout and empty state up to ShimmerListBinding, and registers itself on
 * the root. The layout has no data expressions, so the dirty flag only records whether a requested
 * rebind has run: invalidateAll sets it and schedules a rebind, and executeBindings later just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public final class FeedBinding extends ShimmerListBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings builds. Slot 0, the root, is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hs_filter, 1);
        sViewsWithIds.put(R.id.linearCategories, 2);
        sViewsWithIds.put(R.id.tvCategoriesLabel, 3);
        sViewsWithIds.put(R.id.btnCategoriesGroups, 4);
        sViewsWithIds.put(R.id.btn_categories_post, 5);
        sViewsWithIds.put(R.id.btn_sort, 6);
        sViewsWithIds.put(R.id.btn_categories_qna, 7);
        sViewsWithIds.put(R.id.srl_feed, 8);
        sViewsWithIds.put(R.id.rv_feed, 9);
        sViewsWithIds.put(R.id.llEmpty, 10);
        sViewsWithIds.put(R.id.ivEmpty, 11);
        sViewsWithIds.put(R.id.tvEmpty, 12);
        sViewsWithIds.put(R.id.fab_create_post, 13);
    }

    public FeedBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns 14 slots: the root at 0 plus the 13 IDs
        // above. The layout has no included layouts, hence null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must follow ShimmerListBinding's parameter order. For example, slot 7
        // (btn_categories_qna) is passed before slot 6 (btn_sort).
        super(bindingComponent, root, (MaterialButton) bindings[4], (MaterialButton) bindings[5],
                (MaterialButton) bindings[7], (MaterialButton) bindings[6], (FloatingActionButton) bindings[13],
                (LinearLayout) bindings[10], (ShimmerRecyclerViewX) bindings[9], (SwipeRefreshLayout) bindings[8]);
        // All bits start set, until invalidateAll below replaces the value with 1.
        mDirtyFlags = -1;
        HorizontalScrollView hsFilter = (HorizontalScrollView) bindings[1];
        ImageView ivEmpty = (ImageView) bindings[11];
        ConstraintLayout linearCategories = (ConstraintLayout) bindings[2];
        TextView tvCategoriesLabel = (TextView) bindings[3];
        TextView tvEmpty = (TextView) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so
        // DataBindingUtil.getBinding(root) can find it again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a requested rebind has not run yet. There are no child
            // bindings to ask.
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
            // Nothing is bound from data, so running the bindings only marks them as done.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout declares no variables.
        return false;
    }
}
