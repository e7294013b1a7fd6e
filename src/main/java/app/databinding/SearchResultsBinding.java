/*
 * Binds a search results screen whose layout shows title, subtitle and query strings. Each setter
 * stores its value, sets one dirty bit under the lock and schedules a rebind. executeBindings
 * takes and clears the bits together, then writes only the TextViews whose own bit, or the
 * full-rebind bit, is set. Views come from one mapBindings pass over 17 slots with no includes.
 * There are no contained bindings, so pending state is just the flags.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.appui.custom.SearchBar;

public final class SearchResultsBinding extends MainDrawerBinding  {

    /**
     * Slots 4 to 16 come from ids. Slots 1 to 3 are not in the table, so mapBindings fills them
     * from the views' binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 title, 0x2 subtitle, 0x8 search query, 0x10 full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Title target, written when bit 0x1 or 0x10 is set.
     */
    public final TextView mboundView1;
    /**
     * Subtitle target, written when bit 0x2 or 0x10 is set.
     */
    public final TextView mboundView2;
    /**
     * Query target, written when bit 0x8 or 0x10 is set.
     */
    public final TextView mboundView3;

    static {
        sViewsWithIds.put(com.normezo.R.id.tb_search_results, 4);
        sViewsWithIds.put(com.normezo.R.id.sb_search, 5);
        sViewsWithIds.put(com.normezo.R.id.ib_filter, 6);
        sViewsWithIds.put(com.normezo.R.id.rl_results_banner, 7);
        sViewsWithIds.put(com.normezo.R.id.srl_search_results, 8);
        sViewsWithIds.put(com.normezo.R.id.rv_search_results, 9);
        sViewsWithIds.put(com.normezo.R.id.llEmpty, 10);
        sViewsWithIds.put(com.normezo.R.id.ivEmpty, 11);
        sViewsWithIds.put(com.normezo.R.id.tvEmpty, 12);
        sViewsWithIds.put(com.normezo.R.id.layout_navigation, 13);
        sViewsWithIds.put(com.normezo.R.id.ib_close, 14);
        sViewsWithIds.put(com.normezo.R.id.rv_filters, 15);
        sViewsWithIds.put(com.normezo.R.id.btn_apply, 16);
    }

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // A null include table tells mapBindings there are no included layouts to bind.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[16], (DrawerLayout) bindings[0], (ImageButton) bindings[14],
                (ImageButton) bindings[6], (LinearLayout) bindings[10], (LinearLayout) bindings[7],
                (RecyclerView) bindings[15], (ShimmerRecyclerViewX) bindings[9], (SearchBar) bindings[5],
                (SwipeRefreshLayout) bindings[8], (Toolbar) bindings[4], (TextView) bindings[12]);
        drawerLayout.setTag(null);
        // Each bound TextView has its binding tag cleared once it has been stored.
        this.mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 overlaps all three masks in executeBindings, so the next pass rewrites title,
            // subtitle and query.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * The value is stored before the bit is set, and notifyChange alerts registered property
     * callbacks. Several setter calls before the pass just OR their bits together, so one pass
     * applies them all.
     */
    @Override
    public final void setQueryValue(String Query) {
        this.queryValue = Query;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTitleValue(String Title) {
        this.titleValue = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSubtitleValue(String Subtitle) {
        this.subtitleValue = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setter that runs during the
            // text writes leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String Title = titleValue;
        String Subtitle = subtitleValue;
        String query = queryValue;

        // Each mask pairs one value bit with 0x10. After only setTitleValue the flags are 0x1: 0x1
        // & 0x11 is nonzero, so the title is written, while 0x1 & 0x12 and 0x1 & 0x18 are zero, so
        // subtitle and query are left as they are.
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, Title);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, Subtitle);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, query);
        }
    }

    @Override
    public final void setDefaultValues() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is rejected, so the three strings reach this binding through their typed
     * setters instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
