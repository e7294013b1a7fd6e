/*
 * Binds a search screen with an app bar, a search bar, a section holding a list and a clear
 * button, and a second section holding a chip group, all inside a root LinearLayout. The
 * constructor fills twelve slots from the id map and passes nine views to the superclass. Nothing
 * is bound, so mDirtyFlags only tracks whether a pass is pending, and executeBindings just clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.normezo.appui.custom.SearchBar;

public final class SearchScreenBinding extends ChipListBinding {

    /**
     * Slots 1 to 11 come from these ids. Slot 0 is the root LinearLayout, handed to the superclass
     * as its third argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.layout_app_bar, 1);
        sViewsWithIds.put(com.normezo.R.id.toolbar, 2);
        sViewsWithIds.put(com.normezo.R.id.sb_search, 3);
        sViewsWithIds.put(com.normezo.R.id.scroll_content, 4);
        sViewsWithIds.put(com.normezo.R.id.ll_search_queries, 5);
        sViewsWithIds.put(com.normezo.R.id.tvRecent, 6);
        sViewsWithIds.put(com.normezo.R.id.btn_search_query_clear, 7);
        sViewsWithIds.put(com.normezo.R.id.rv_search_queries, 8);
        sViewsWithIds.put(com.normezo.R.id.ll_search_topics, 9);
        sViewsWithIds.put(com.normezo.R.id.tv_topics_section, 10);
        sViewsWithIds.put(com.normezo.R.id.cg_topics, 11);
    }

    /**
     * -1 marks a pass as pending from construction, and invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public SearchScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // Each cast must match the view found in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (AppCompatButton) object[7], (ChipGroup) object[11], (LinearLayout) object[0], (LinearLayoutCompat) object[5], (LinearLayoutCompat) object[9], (RecyclerView) object[8], (SearchBar) object[3], (Toolbar) object[2], (AppCompatTextView) object[10]);
        AppBarLayout layoutAppBar = (AppBarLayout) object[1];
        ScrollView scrollContent = (ScrollView) object[4];
        ImageView tvRecent = (ImageView) object[6];
        // The order of arguments must match the superclass constructor, not the slot numbers.
        // Clears the root's tag so it is not taken for a binding tag again.
        container.setTag(null);
        // Stores this binding on the root under the dataBinding id, so it can be found from the
        // view.
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings take.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // No view changes here. Resetting to 0 makes hasPendingBindings false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * There are no observable fields, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
