/*
 * Shows one Organization's fields in text views and refreshes them when it changes.
 * setOrganization stores the value, sets dirty bit 1, notifies observers and schedules a rebind;
 * invalidateAll sets bit 2 instead. When the rebind runs, executeBindings takes and clears the
 * flags under the lock, reads the getters once and writes six text views. As a result, several
 * calls made before one rebind collapse into a single update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OrganizationInfoBinding extends OrganizationInfoBindingBase {

    /**
     * Lists only the views found by ID, in slots 7 to 15. Slots 1 to 6 are not listed here and
     * hold the views that receive text.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_label_school, 7);
        sViewsWithIds.put(R.id.text_label_course, 8);
        sViewsWithIds.put(R.id.text_label_company, 9);
        sViewsWithIds.put(R.id.text_label_business, 10);
        sViewsWithIds.put(R.id.text_label_duration, 11);
        sViewsWithIds.put(R.id.text_value_duration, 12);
        sViewsWithIds.put(R.id.text_label_location, 13);
        sViewsWithIds.put(R.id.text_value_location, 14);
        sViewsWithIds.put(R.id.text_label_description, 15);
    }

    public OrganizationInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots in total: the root ConstraintLayout at 0, then slots 1 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private OrganizationInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match OrganizationInfoBindingBase's parameter order. For example,
        // slot 10 is passed second and slot 1 is passed fifteenth.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[15],
                (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[14],
                (TextView) bindings[1], (TextView) bindings[2]);
        mDirtyFlags = -1;
        // Clears the tags on these views now that mapping has found them.
        workNatureLabel.setTag(null);
        workNatureView.setTag(null);
        workNameView.setTag(null);
        educationCourseView.setTag(null);
        descriptionView.setTag(null);
        positionView.setTag(null);
        educationNameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. It is kept apart from bit 1 so that either bit alone
            // passes the mask of 3 in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setOrganization(@Nullable Organization organization) {
        // Assigned outside the lock; executeBindings also reads this field outside the lock.
        this.organization = organization;
        synchronized (this) {
            // OR keeps any pending bit 2. For example, right after construction the flags are 2,
            // and this makes them 3.
            mDirtyFlags |= 1;
        }
        // notifyChange tells registered property callbacks that this binding changed.
        // requestRebind then schedules executeBindings instead of running it immediately.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        synchronized (this) {
            // Copying and clearing inside the lock means a setOrganization that arrives during the
            // view updates sets a fresh bit and triggers another rebind.
            currentFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Organization organization = this.organization;
        String position = null;
        String license = null;
        String nature = null;
        String name = null;
        String description = null;
        // Mask 3 keeps bits 1 and 2. Flags of 2 (invalidateAll), 1 (setOrganization) or 3 (both)
        // all refresh the texts, while 0 skips every write.
        long flags = currentFlags & 3;
        if (flags != 0) {
            // A null organization leaves every string null, so each view is given null text rather
            // than keeping its old value.
            if (organization != null) {
                position = organization.getPosition();
                license = organization.getCourse();
                nature = organization.getNature();
                name = organization.getName();
                description = organization.getDescription();
            }
        }
        if (flags != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.workNatureView, nature);
            // name is written to both workNameView and educationNameView.
            TextViewBindingAdapter.setText(this.workNameView, name);
            // license holds the value of getCourse and goes to educationCourseView.
            TextViewBindingAdapter.setText(this.educationCourseView, license);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.positionView, position);
            TextViewBindingAdapter.setText(this.educationNameView, name);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; in the code here, organization reaches this binding only
        // through setOrganization.
        return false;
    }
}
