/*
 * Binds a search result screen whose empty-text view shows the current query. setQuery stores the
 * string, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * takes and clears the flags under the lock, then writes the query into the text view when either
 * bit is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultBinding extends SearchBarBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(com.normezo.R.id.btn_close, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rv_result, 3);
        VIEWS_WITH_IDS.put(com.normezo.R.id.rl_loading, 4);
    }

    public long dirtyFlags = -1;

    public SearchResultBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private SearchResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 holds the bound empty-text view, which is absent from the id map.
        super(component, root, (ImageButton) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);

        RelativeLayout rlLoading = (RelativeLayout) bindings[4];
        ConstraintLayout clContainer = (ConstraintLayout) bindings[0];

        clContainer.setTag(null);
        this.emptyText.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setQuery(String query) {
        this.query = query;
        synchronized (this) {
            // Bit 1 means the query changed; OR keeps any pending bit 2 from invalidateAll.
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copies and then clears the flags inside the lock, so a setQuery during the update
            // sets them again and triggers another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String query = this.query;
        // Mask 3 covers both bits. After construction dirty is 2, and setQuery makes it 3, so
        // either path writes the text; with dirty at 0 nothing is set.
        if ((3L & dirty) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, query);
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
