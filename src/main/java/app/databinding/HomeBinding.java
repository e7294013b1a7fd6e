/*
 * Binding for a home layout with an app bar, a tab strip and a ViewPager, with no bound data. The
 * constructor maps eight views, passes four to the superclass, casts the rest only to check their
 * types, and schedules a pass. executeBindings just clears the flags. onFieldChange and
 * setVariable return false, so only invalidateAll marks it dirty.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding extends TabsBinding {

    /**
     * Every view except the root is found by id: slots 1 through 7 are listed here, and slot 0
     * comes from the root's binding tag.
     */
    public static final SparseIntArray viewIdToIndex;

    /**
     * -1 keeps hasPendingBindings() true until the first x(), so the first pending bind always runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.normezo.R.id.abl_toolbar, 1);
        viewIdToIndex.put(com.normezo.R.id.iv_app_logo, 2);
        viewIdToIndex.put(com.normezo.R.id.tv_app_name, 3);
        viewIdToIndex.put(com.normezo.R.id.btn_search, 4);
        viewIdToIndex.put(com.normezo.R.id.tlHome, 5);
        viewIdToIndex.put(com.normezo.R.id.rlMain, 6);
        viewIdToIndex.put(com.normezo.R.id.vpHome, 7);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots for indices 0 to 7; each cast in the private constructor fails at runtime if the
        // layout puts a different view type at that id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ImageButton) bindings[4],
            (ConstraintLayout) bindings[0],
            (TabLayout) bindings[5],
            (ViewPager) bindings[7]);
        // views without a binding are only type-checked
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ImageView appLogo = (ImageView) bindings[2];
        RelativeLayout mainLayout = (RelativeLayout) bindings[6];
        TextView appName = (TextView) bindings[3];
        // The root container is the only view whose tag is cleared here.
        layout.setTag((String) null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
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
            // Replaces the initial -1 with the single bit this binding uses; requestRebind then
            // schedules the pass that clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no reported field change calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
