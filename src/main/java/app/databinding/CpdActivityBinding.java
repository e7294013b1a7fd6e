/*
 * Binds a layout whose only bound value is a header string shown in the subtitle view. The
 * constructor maps the inflated views into a 16-slot array for the base class. setHeaderText marks
 * a dirty bit and schedules a rebind, and executeBindings later copies the string into the view.
 * The dirtyFlags word is shared by the setters and the binding pass, and it is only touched under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CpdActivityBinding extends BaseToolbarBinding {
    /**
     * Maps view ids to slots of the array mapBindings fills; the private constructor reads views
     * back from the same slots, so both must change together.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    /**
     * Starts at -1 so the binding reads as pending until invalidateAll sets the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_TO_INDEX.put(R.id.abl_cpd, 2);
        VIEW_ID_TO_INDEX.put(R.id.toolbar, 3);
        VIEW_ID_TO_INDEX.put(R.id.btn_search, 4);
        VIEW_ID_TO_INDEX.put(R.id.tv_points, 5);
        VIEW_ID_TO_INDEX.put(R.id.tv_points_label, 6);
        VIEW_ID_TO_INDEX.put(R.id.btn_cpd_history, 7);
        VIEW_ID_TO_INDEX.put(R.id.ll_control, 8);
        VIEW_ID_TO_INDEX.put(R.id.btn_filter, 9);
        VIEW_ID_TO_INDEX.put(R.id.btn_sort, 10);
        VIEW_ID_TO_INDEX.put(R.id.srl_cpd, 11);
        VIEW_ID_TO_INDEX.put(R.id.rv_cpd, 12);
        VIEW_ID_TO_INDEX.put(R.id.ll_empty, 13);
        VIEW_ID_TO_INDEX.put(R.id.iv_empty, 14);
        VIEW_ID_TO_INDEX.put(R.id.tv_empty, 15);
    }

    public CpdActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, VIEW_ID_TO_INDEX));
    }

    // Receives the views mapped once from the layout, indexed as in VIEW_ID_TO_INDEX.
    private CpdActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[7], (MaterialButton) bindings[9], (ImageButton) bindings[4],
                (MaterialButton) bindings[10], (LinearLayout) bindings[13], (RelativeLayout) bindings[0],
                (ShimmerRecyclerViewX) bindings[12], (SwipeRefreshLayout) bindings[11], (Toolbar) bindings[3],
                (TextView) bindings[5], (TextView) bindings[1]);
        this.emptyLayout.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending header bit is dropped, but the full-rebind bit
            // 2 still makes executeBindings write the header.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setHeaderText(String str) {
        this.headerText = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // The flags are read and cleared in one locked step, so a setter running during this
            // pass keeps its bit for the next one. Example: construction leaves 2, then
            // setHeaderText gives 3, which is cleared here and writes the header once.
            this.dirtyFlags = 0L;
        }
        String str = this.headerText;
        // Bit 1 marks the header text, bit 2 a full rebind.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so the header is set only through setHeaderText.
        return false;
    }
}
