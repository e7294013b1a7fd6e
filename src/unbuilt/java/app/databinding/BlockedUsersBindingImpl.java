package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R.ViewIds;
import views.ViewUtils;

/**
 * Binding whose layout includes a toolbar layout at slot 2; that child binding's pending and
 * invalidate state is joined with this one's.
 */
public final class BlockedUsersBindingImpl extends ShimmerListBinding2 {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    /**
     * Passing includes makes mapBindings inflate slot 2 as a child binding instead of a plain
     * view.
     */
    public BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        15,
                        includes,
                        viewIds));
    }

    private BlockedUsersBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Slot 2 holds the child binding for the included toolbar, so it is cast to a binding
        // type, not a View.
        super(
                bindingComponent,
                root,
                (MaterialButton) bindings[9],
                (EditText) bindings[8],
                (ToolbarBinding2) bindings[2],
                (LinearLayout) bindings[0],
                (ShimmerRecyclerViewX) bindings[13],
                (TextView) bindings[14]);

        dirtyFlags = -1L;

        // The view at index 1 only exists in some layout variants.
        Object o = bindings[1];
        // Slot 1 may be null, so the call is made only when the view was found.
        if (o != null) {
            ViewUtils.bind((View) o);
        }

        // Linking the child back to this binding.
        ViewDataBinding lb = includedLayout;
        if (lb != null) {
            lb.L = this;
        }

        contentLayout.setTag(null);

        root.setTag(ViewIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a rebind pass covers it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        // A full rebind here also marks the included layout dirty.
        includedLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The included layout is bound after this binding has cleared its own flags.
        includedLayout.y();
        return;
    }

    static {
        // 15 matches the slot count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(15);
        String[] includedLayouts = new String[]{"layout_toolbar_centered_title"};
        // The toolbar is included at slot 2, under the root at 0; slot 2 is absent from viewIds.
        int[] includesViews = new int[]{2};
        int[] layoutIds = new int[]{com.normezo.R.layout.layout_toolbar_centered_title};
        includes.a(0, includesViews, layoutIds, includedLayouts);
    }

    static {
        viewIds = new SparseIntArray();
        int res = ViewIds.environment;
        viewIds.put(res, 1);
        res = ViewIds.rlMain;
        viewIds.put(res, 3);
        res = ViewIds.llLabel;
        viewIds.put(res, 4);
        res = ViewIds.tvTitle;
        viewIds.put(res, 5);
        res = ViewIds.tvDescription;
        viewIds.put(res, 6);
        res = ViewIds.rlSearch;
        viewIds.put(res, 7);
        res = ViewIds.etName;
        viewIds.put(res, 8);
        res = ViewIds.btnSearch;
        viewIds.put(res, 9);
        res = ViewIds.llBlockedUsers;
        viewIds.put(res, 10);
        res = ViewIds.tvBlockedUsers;
        viewIds.put(res, 11);
        res = ViewIds.rlList;
        viewIds.put(res, 12);
        res = ViewIds.rvBlock;
        viewIds.put(res, 13);
        res = ViewIds.tvEmpty;
        viewIds.put(res, 14);
    }
}
