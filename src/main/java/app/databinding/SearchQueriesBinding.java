/*
 * Binds a search screen with a search bar, a list of past queries with a clear button, and a group
 * of topic chips. The constructor maps ten slots by id, hands seven views to the parent, clears
 * the root's tag and looks up the cancel view directly by id, because that view is not in the
 * mapped array. Nothing is bound to variables. The single dirty bit only records that a rebind was
 * asked for, and executeBindings just clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.normezo.appui.custom.SearchBar;

public final class SearchQueriesBinding extends ChipsSearchBinding{

    /**
     * Slot 0 is the root, and ids fill slots 1 to 9. Slots 1, 4 and 8 (app bar, scroll content and
     * topic heading) are mapped but not passed on.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.normezo.R.id.layout_app_bar, 1);
        VIEWS_WITH_IDS.put(com.normezo.R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.sb_search, 3);
        VIEWS_WITH_IDS.put(com.normezo.R.id.scroll_content, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ll_search_queries, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.btn_search_query_clear, 6);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rv_search_queries, 7);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tv_filter_topics, 8);
        VIEWS_WITH_IDS.put(com.normezo.R.id.cg_topics, 9);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SearchQueriesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
            null, VIEWS_WITH_IDS));
    }

    private SearchQueriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example, 6 is the clear button and 0
        // is the root layout.
        super(bindingComponent, root
        , (AppCompatButton) bindings[6]
        , (ChipGroup) bindings[9]
        , (LinearLayout) bindings[0]
        , (LinearLayoutCompat) bindings[5]
        , (RecyclerView) bindings[7]
        , (SearchBar) bindings[3]
        , (Toolbar) bindings[2]);
        this.contentLayout.setTag(null);
        // findViewById searches the whole tree under root and yields null if no view has this id.
        this.cancelButton = root.findViewById(com.normezo.R.id.tv_search_cancel);

        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on a variable, so a pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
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
