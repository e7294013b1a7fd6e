/*
 * Binds a search row with an edit text, a search icon and a clear button. The constructor fills
 * four slots and passes the edit text (slot 1) and the root RelativeLayout (slot 0) to the
 * superclass, clearing both tags. When a pass runs with a flag in mask 3 set, executeBindings
 * writes null text into the edit text through TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SearchInputBinding extends SearchFieldBinding {

    /**
     * Only slots 2 and 3 come from ids. Slots 0 and 1 are read in the constructor without an entry
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.iv_search, 2);
        sViewsWithIds.put(com.normezo.R.id.btn_clear, 3);
    }

    /**
     * -1 marks everything as pending, and invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public SearchInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, (EditText) object[1], (RelativeLayout) object[0]);
        ImageButton btnClear = (ImageButton) object[3];
        EditText searchInput = (EditText) object[1];
        ImageView ivSearch = (ImageView) object[2];
        super.searchInput.setTag(null);
        super.searchRow.setTag(null);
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 passes the mask 3 in executeBindings, so each full refresh reaches the setText
            // call.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 2, 2 & 3 is 2, and setText runs with null.
        // A later pass with no new invalidation sees 0 and leaves the typed text alone.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(searchInput, null);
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
