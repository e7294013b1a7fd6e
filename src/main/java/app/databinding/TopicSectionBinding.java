/*
 * Binds a topic section with a label, a clear button and a recycler view under a ConstraintLayout
 * root, and passes the three views to the base class. No data variables exist. executeBindings
 * only clears the dirty flag, so the class locates views and registers itself on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public final class TopicSectionBinding extends BaseButtonListBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot numbers feed the casts in the private constructor: 1 is the label text, 2 the clear
        // button and 3 the recycler.
        sparseIntArray.put(R.id.tv_section_label, 1);
        VIEWS_WITH_IDS.put(R.id.btn_clear, 2);
        VIEWS_WITH_IDS.put(R.id.rv_topic, 3);
    }

    public TopicSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private TopicSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order (button, recycler, label) differs from slot order, so each index must
        // stay paired with its cast type.
        super(bindingComponent, root, (AppCompatButton) bindings[2], (RecyclerView) bindings[3], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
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
            // Bit 1 only marks a pending pass; nothing depends on its value.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound expressions, a pass only resets the flag.
            this.dirtyFlags = 0;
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
