/*
 * Binds a row that shows a full name and a subtitle. The public constructor collects the row's
 * views into seven slots, hands four of them to the superclass and schedules a first pass.
 * setFullName and setSubtitle store the value in the superclass field, mark a bit in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits and copies only the
 * marked values into fullNameText and handleText. mDirtyFlags is shared between the setters and
 * executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BookmarkedPageItemBinding extends ProfileFollowBinding {

    /**
     * Maps layout ids to slot indexes in the array that mapBindings builds. Slots 0 to 2 are
     * absent from this map, yet the constructor still reads them as the root LinearLayout and the
     * two text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.cl_cpd_bookmarked_page, 3);
        sViewsWithIds.put(com.normezo.R.id.ib_delete, 4);
        sViewsWithIds.put(com.normezo.R.id.guideline1, 5);
        sViewsWithIds.put(com.normezo.R.id.guideline4, 6);
    }

    /**
     * Bit 1 marks the subtitle, bit 2 the full name and bit 4 a full refresh. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before the constructor's invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;

    public BookmarkedPageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BookmarkedPageItemBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        super(bindingComponent, root, (ConstraintLayout) object[3], (ImageButton) object[4], (TextView) object[2], (TextView) object[1]);
        ConstraintLayout clBookmarkedPage = (ConstraintLayout) object[3];
        Guideline guidelineStart = (Guideline) object[5];
        Guideline guidelineEnd = (Guideline) object[6];
        ((LinearLayout) object[0]).setTag(null);
        super.fullNameText.setTag(null);
        super.handleText.setTag(null);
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
            // This assigns rather than ORs. 4 alone passes both masks in executeBindings, since 4
            // & 6 and 4 & 5 are both non-zero, so both texts are rewritten.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setFullName(String fullName) {
        super.fullName = fullName;
        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        super.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= (long) 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs meanwhile leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fullName = super.fullName;
        String subtitleValue = super.subtitle;
        // Example: after only setFullName the snapshot is 2. 2 & 6 is 2, so the name is written,
        // while 2 & 5 is 0 and handleText is left as it is.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(super.fullNameText, fullName);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(super.handleText, subtitleValue);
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
