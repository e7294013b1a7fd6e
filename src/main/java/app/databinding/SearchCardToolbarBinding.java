/*
 * Binds a search screen with a card that holds a text field, a shimmer list and an included layout
 * whose binding is stored as loadingState. INCLUDES makes mapBindings turn slot 2 into a binding
 * of its own. The constructor passes that binding, the card, the edit text, the root
 * RelativeLayout and the list to the superclass. invalidateAll, hasPendingBindings and
 * executeBindings each forward to the included binding as well, so it refreshes together with this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;


public final class SearchCardToolbarBinding extends SearchCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots are used. The include resolved into slot 2 is declared under the root view's
        // index 0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{2}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is wrapped by LayoutEnvironmentBinding.bind in the constructor rather than
        // through INCLUDES.
        sViewsWithIds.put(com.normezo.R.id.environment, 1);
        sViewsWithIds.put(com.normezo.R.id.rlMain, 3);
        sViewsWithIds.put(com.normezo.R.id.cvSearch, 4);
        sViewsWithIds.put(com.normezo.R.id.llMain, 5);
        sViewsWithIds.put(com.normezo.R.id.ivSearch, 6);
        sViewsWithIds.put(com.normezo.R.id.etSearch, 7);
        sViewsWithIds.put(com.normezo.R.id.rvList, 8);
    }

    public long mDirtyFlags = -1L;

    public SearchCardToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private SearchCardToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, (CardView) object[4], (EditText) object[7], (LoadingStateView) object[2], (RelativeLayout) object[0], (ShimmerRecyclerViewX) object[8]);
        CardView cvSearch = (CardView) object[4];
        // When slot 1 is missing, no bind is attempted.
        if (object[1] != null) {
            LayoutEnvironmentBinding.bind((View) object[1]);
        }
        ImageView ivSearch = (ImageView) object[6];
        LinearLayout llMain = (LinearLayout) object[5];
        RelativeLayout rlMain = (RelativeLayout) object[3];
        // the included layout reports to this binding
        if (loadingState != null) {
            setContainedBinding(loadingState);
        }
        searchRow.setTag(null);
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
        // Pending work in the included binding also counts, so callers get one answer for both.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the refresh bit. The included binding is invalidated too, so both redraw in the
            // same pass.
            mDirtyFlags = 2;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending pass as part of this one.
        executeBindingsOn(loadingState);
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
