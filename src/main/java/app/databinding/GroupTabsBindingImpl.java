/*
 * Binds a tabbed group screen with a toolbar title. The constructor maps the 10-slot view tree and
 * hands seven of its views to ToolbarTabsBaseBinding. setToolbarTitle stores the string and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * lock, then writes toolbarTitle into titleView when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GroupTabsBindingImpl extends ToolbarTabsBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll then narrows it to
     * 2.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.abl_toolbar, 2);
        VIEW_ID_MAP.put(R.id.cl_toolbar_container, 3);
        VIEW_ID_MAP.put(R.id.toolbar, 4);
        VIEW_ID_MAP.put(R.id.btn_search, 5);
        VIEW_ID_MAP.put(R.id.btn_notification, 6);
        VIEW_ID_MAP.put(R.id.iv_notification, 7);
        VIEW_ID_MAP.put(R.id.tl_group, 8);
        VIEW_ID_MAP.put(R.id.vp_group, 9);
    }

    public GroupTabsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    private GroupTabsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RelativeLayout) bindings[6], (RelativeLayout) bindings[5], (ImageView) bindings[7], (TabLayout) bindings[8], (Toolbar) bindings[4], (AppCompatTextView) bindings[1], (ViewPager2) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Slot 1 is the only view whose content this binding writes, so its binding tag is cleared
        // along with the root's.
        this.titleView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setToolbarTitle(String str) {
        this.toolbarTitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // notifyChange tells observers of this binding that its properties changed; requestRebind
        // then schedules executeBindings instead of running it at once.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.toolbarTitle;
        // Mask 3 is bit 1 plus bit 2. After invalidateAll the flags are 2 and 2 & 3 = 2, so the
        // title is written even if setToolbarTitle was never called.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str);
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
