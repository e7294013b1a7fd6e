/*
 * Supplies the concrete views for ActivityCpdSearchResultBinding. A static table gives each layout
 * id a slot, mapBindings fills an 11-slot array from the view tree, and the constructor casts each
 * slot into the parent's fields. The layout has no variables or observables, so the dirty flag
 * only tracks whether the first, empty bind pass has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;
import com.normezo.appui.custom.SearchBar;

/** The generated implementation: maps the layout's ids to the binding's views; nothing to bind. */
public class ActivityCpdSearchResultBindingImpl extends ActivityCpdSearchResultBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 10 belong to the ids; slot 0 is the root, which needs no id entry.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.controller_layout, 4);
        sViewsWithIds.put(R.id.controller_list, 5);
        sViewsWithIds.put(R.id.apply_button, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.results_list, 8);
        sViewsWithIds.put(R.id.search_button, 9);
        sViewsWithIds.put(R.id.map_button, 10);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports pending work until the first
     * bind pass clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityCpdSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityCpdSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the parent's parameter order by position, for example bindings[6]
        // is the apply button and bindings[1] the toolbar, so a change to the table must be
        // mirrored here.
        super(bindingComponent, root, 0,
                (Button) bindings[6], (LinearLayout) bindings[4], (RecyclerView) bindings[5],
                (ImageButton) bindings[10], (ShimmerRecyclerViewX) bindings[8], (SearchBar) bindings[2],
                (ImageButton) bindings[9], (SwipeRefreshLayout) bindings[7], (TabLayout) bindings[3],
                (Toolbar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules one executeBindings pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this pass, hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
