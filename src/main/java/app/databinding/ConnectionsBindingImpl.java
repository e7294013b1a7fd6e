/*
 * Builds a concrete binding for a tabbed pager screen with a toolbar, tabs, search and invite
 * buttons. The constructor maps eight slots and hands seven typed views to TabbedPagerBinding. Its
 * one variable, tabTitle, goes through setTabTitle, which raises bit 0x1 of mDirtyFlags.
 * executeBindings writes the title into titleText when that bit or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ConnectionsBindingImpl extends TabbedPagerBinding {

    /**
     * Lists only the views found by id. Slots 0 and 1, the header layout and the title text, are
     * located through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.abl_connections, 2);
        sViewsWithIds.put(com.normezo.R.id.toolbar, 3);
        sViewsWithIds.put(com.normezo.R.id.btn_search, 4);
        sViewsWithIds.put(com.normezo.R.id.tl_connection, 5);
        sViewsWithIds.put(com.normezo.R.id.view_pager, 6);
        sViewsWithIds.put(com.normezo.R.id.btn_invite, 7);
    }

    /**
     * -1 sets every bit, so the first executeBindings writes the title whatever value it has.
     */
    public long mDirtyFlags = -1L;

    public ConnectionsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Eight slots in all: ids fill slots 2 to 7, and tags fill slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ConnectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[7], (ImageButton) bindings[4],
                (LinearLayout) bindings[0], (TabLayout) bindings[5], (Toolbar) bindings[3],
                (AppCompatTextView) bindings[1], (ViewPager2) bindings[6]);
        // View the base binding keeps no field for
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        // Clears the binding tags on the two tagged views now that their slots are filled.
        headerLayout.setTag(null);
        titleText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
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
            // 0x2 marks a full rebind. It falls inside the 0x3 mask in executeBindings, so the
            // title is rewritten as well.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTabTitle(String Title) {
        // The value is stored before the flag is raised under the lock. executeBindings takes the
        // flags under the same lock, so it sees the new title.
        this.tabTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange tells observers of this binding object that it changed. requestRebind
        // schedules executeBindings instead of running it now.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setTabTitle("All"), the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // titleText shows All. With the flags at 0 nothing is written.
        String title = this.tabTitle;

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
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
