/*
 * Binds a card with an edit row, four text views, a separator image and layout guidelines, all in
 * a root ConstraintLayout. The constructor fills eleven slots and passes the edit row and the text
 * views in slots 7, 9, 6 and 8 to the superclass. No values are bound, so mDirtyFlags only says
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

public final class ProfileDetailsBinding extends SectionHeaderBinding {

    /**
     * Slots 1 to 10 come from these ids. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.guideline_top, 1);
        sViewsWithIds.put(com.normezo.R.id.guideline_start, 2);
        sViewsWithIds.put(com.normezo.R.id.guideline_end, 3);
        sViewsWithIds.put(com.normezo.R.id.text_title, 4);
        sViewsWithIds.put(com.normezo.R.id.ll_edit, 5);
        sViewsWithIds.put(com.normezo.R.id.text_label_bday, 6);
        sViewsWithIds.put(com.normezo.R.id.text_bday, 7);
        sViewsWithIds.put(com.normezo.R.id.text_label_gender, 8);
        sViewsWithIds.put(com.normezo.R.id.text_gender, 9);
        sViewsWithIds.put(com.normezo.R.id.v_separator, 10);
    }

    /**
     * -1 makes a pass pending from the start. invalidateAll sets 1 and executeBindings resets it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is reached as an inherited static method, so it needs no ViewDataBinding
        // prefix here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // The arguments follow the superclass constructor's order, not slot order: 5, 7, 9, 6, 8.
        super(bindingComponent, root, (LinearLayout) object[5], (TextView) object[7], (TextView) object[9], (TextView) object[6], (TextView) object[8]);
        Guideline guidelineEnd = (Guideline) object[3];
        Guideline guidelineStart = (Guideline) object[2];
        Guideline guidelineTop = (Guideline) object[1];
        LinearLayout llEdit = (LinearLayout) object[5];
        TextView textBday = (TextView) object[7];
        TextView textGender = (TextView) object[9];
        TextView textLabelBday = (TextView) object[6];
        TextView textLabelGender = (TextView) object[8];
        TextView textTitle = (TextView) object[4];
        ImageView vSeparator = (ImageView) object[10];
        ((ConstraintLayout) object[0]).setTag(null);
        // Lets the binding be looked up from the root view by the dataBinding id.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write, so clearing the flag marks the pass as done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Refuses every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
