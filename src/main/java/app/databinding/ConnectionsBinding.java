/*
 * Binds a list layout whose root ConstraintLayout holds a SwipeRefreshLayout, a shimmer
 * RecyclerView and an empty-state LinearLayout with an icon and text. The constructor maps views
 * to slots, hands three of them to ShimmerListBindingBase, tags the root with this binding and
 * marks everything dirty. No variables or observable fields are bound, so hasPendingBindings only
 * tracks whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class ConnectionsBinding extends ShimmerListBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.normezo.R.id.srl_connections, 1);
        sViewsWithIds.put(com.normezo.R.id.rv_users, 2);
        sViewsWithIds.put(com.normezo.R.id.ll_empty, 3);
        sViewsWithIds.put(com.normezo.R.id.ivEmpty, 4);
        sViewsWithIds.put(com.normezo.R.id.tvEmpty, 5);
    }

    public ConnectionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (IncludedLayouts)null, sViewsWithIds));
    }

    private ConnectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 3 is the
        // empty-state layout, slot 2 the list and slot 1 the refresh layout.
        super(bindingComponent, root, (LinearLayout)bindings[3], (ShimmerRecyclerViewX)bindings[2], (SwipeRefreshLayout)bindings[1]);
        ImageView emptyIcon = (ImageView)bindings[4];
        TextView emptyText = (TextView)bindings[5];
        ConstraintLayout container = (ConstraintLayout)bindings[0];
        container.setTag((Object)null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void setLoading() {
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
