/*
 * Builds a concrete binding for an item with an icon, a name and a subtitle, on top of
 * ProfileHeaderBinding. setPrimaryValue raises bit 0x2, setSecondaryValue raises bit 0x1, and
 * invalidateAll sets bit 0x4. executeBindings masks the flags separately for each view. A change
 * to one string rewrites only its own view, while a full rebind rewrites both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GroupItemBindingImpl extends ProfileHeaderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.normezo.R.id.iv_group_icon, 3);
        sViewsWithIds.put(com.normezo.R.id.guideline1, 4);
        sViewsWithIds.put(com.normezo.R.id.guideline2, 5);
    }

    public long mDirtyFlags = -1L;

    public GroupItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base takes root first and the component last, so the argument order must follow
        // ProfileHeaderBinding's constructor, not the order the other bases here use.
        super(root, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
                (ConstraintLayout) bindings[0], bindingComponent);
        // Views the base binding keeps no field for
        Guideline guideline1 = (Guideline) bindings[4];
        Guideline guideline2 = (Guideline) bindings[5];
        // rootLayout, nameText and subtitleText are the tagged slots 0 to 2, and their tags are
        // cleared once they are mapped.
        rootLayout.setTag(null);
        nameText.setTag(null);
        subtitleText.setTag(null);
        root.setTag(com.normezo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks, 0x6 and 0x5, so a full rebind rewrites both texts.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setPrimaryValue(String Title) {
        // The value is stored before bit 0x2 is raised under the lock, so executeBindings sees it
        // once it takes the flags.
        this.primaryValue = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondaryValue(String Subtitle) {
        // Bit 0x1 belongs only to the subtitle mask, 0x5.
        this.secondaryValue = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.secondaryValue;
        String title = this.primaryValue;
        // Example: after setSecondaryValue alone the flags are 0x1. 0x1 & 0x5 = 1 writes
        // subtitleText, while 0x1 & 0x6 = 0 leaves nameText alone. After invalidateAll, 0x4 hits
        // both masks.
        long subtitleDirty = 0x5L & dirtyFlags;

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, title);
        }
        if (subtitleDirty != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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
