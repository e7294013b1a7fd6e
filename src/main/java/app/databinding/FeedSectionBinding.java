/*
 * Binds a titled feed section whose only expression copies the title string into the empty-state
 * text view. setTitle stores the title, sets dirty bit 1 and schedules a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then writes
 * the text when either bit was set. The list and the see-more button are only resolved here and
 * passed on to BaseTitledListBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FeedSectionBinding extends BaseTitledListBinding {
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Only slots 2 and 3 are looked up by ID; slots 0 and 1, the root and the text view, come
        // from their binding tags, which the constructor then clears.
        viewsIdMap.put(com.normezo.R.id.rv_feed_section, 2);
        viewsIdMap.put(com.normezo.R.id.btn_see_more, 3);
    }

    public FeedSectionBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsIdMap));
    }

    private FeedSectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
            dataBindingComponent, view, (MaterialButton) bindings[3],
            (RecyclerView) bindings[2], (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        view.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String currentTitle = this.title;
        // Mask 3 covers both bits: after setTitle("News") the flags are 1, 1 & 3 is non-zero and
        // the text is set; after a full invalidate they are 2 and the current title is written
        // again.
        if ((dirty & 3L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, currentTitle);
        }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String newTitle) {
        this.title = newTitle;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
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
