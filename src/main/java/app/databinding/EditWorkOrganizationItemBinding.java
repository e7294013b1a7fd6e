/*
 * Keeps nine text inputs in two-way sync with an EditWorkOrganizationItem. setItem marks bit 1 and
 * invalidateAll marks bit 2. executeBindings copies the item's fields into the inputs when either
 * bit is set, and attaches nine inverse listeners only on bit 2. Each listener reads its input's
 * text on every change and writes it into one field of the item current at that moment. The field
 * each input is filled from is the same field its listener writes back to, so edits round-trip.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EditWorkOrganizationItemBinding extends EditWorkOrganizationBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Writes nameInput's text into item.nature, and drops the edit when no item is set. The item
     * field is read at call time, so after setItem, edits go to the new item even before the next
     * rebind.
     */
    public InverseBindingListener primaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(nameInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.nature = it;
            }
        }
    };
    /**
     * The remaining listeners follow the same pattern: titleInput to locationDetail,
     * organizationInput to organizationName, positionInput to country, startDateInput to
     * startDate, endDateInput to endDate, locationInput to role, cityInput to city and
     * countryInput to about.
     */
    public InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(titleInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.locationDetail = it;
            }
        }
    };
    public InverseBindingListener tertiaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(organizationInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.organizationName = it;
            }
        }
    };
    public InverseBindingListener quaternaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(positionInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.country = it;
            }
        }
    };
    public InverseBindingListener quinaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(startDateInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.startDate = it;
            }
        }
    };
    public InverseBindingListener senaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(endDateInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.endDate = it;
            }
        }
    };
    public InverseBindingListener septenaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(locationInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.role = it;
            }
        }
    };
    public InverseBindingListener octonaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(cityInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.city = it;
            }
        }
    };
    public InverseBindingListener nonaryTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String it = TextViewBindingAdapter.getTextString(countryInput);
            EditWorkOrganizationItem item = EditWorkOrganizationItemBinding.this.item;
            if (item != null) {
                item.about = it;
            }
        }
    };
    /**
     * Starts as -1 so every bit reads as dirty until the constructor's invalidateAll() resets it to 2.
     */
    public long dirtyFlags = -1L;

    public EditWorkOrganizationItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 24-element array from the root with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdMap));
    }

    private EditWorkOrganizationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[23], (CheckBox) bindings[22], (ConstraintLayout) bindings[0], (ProgressBar) bindings[14], (TextInputEditText) bindings[3], (TextInputEditText) bindings[6], (AutoCompleteTextView) bindings[2], (TextInputEditText) bindings[4], (TextInputEditText) bindings[9], (TextInputEditText) bindings[8], (TextInputEditText) bindings[1], (TextInputEditText) bindings[5], (TextInputEditText) bindings[7], (TextInputLayout) bindings[18], (TextInputLayout) bindings[16], (TextInputLayout) bindings[17]);
        // 24 slots are read from the layout. Slots 1 to 9 hold the edit fields and 0 holds the
        // root. viewIdMap fills 10 to 23, so slots 10 to 13, 15, 19, 20 and 21 are found but never
        // passed to the base class.
        // Clearing the tags keeps later tag lookups from treating these views as still unbound.
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.titleInput.setTag(null);
        this.organizationInput.setTag(null);
        this.positionInput.setTag(null);
        this.startDateInput.setTag(null);
        this.endDateInput.setTag(null);
        this.locationInput.setTag(null);
        this.cityInput.setTag(null);
        this.countryInput.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Called after every view field is set, because the first pass touches all nine inputs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 instead of OR-ing drops any pending bit 1. executeBindings masks with 3,
            // so the item's values are still pushed on a full pass.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is set; there are no nested bindings to ask.
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void setItem(EditWorkOrganizationItem item) {
        // The item is stored before the flag is raised, so a pass triggered by this call reads the
        // new item.
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // notifyChange tells observers of this binding that its properties changed; requestRebind
        // then schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setItem that lands mid-pass
            // raises a fresh bit and schedules another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EditWorkOrganizationItem item = this.item;
        String name = null;
        String title = null;
        String organization = null;
        String position = null;
        String startDate = null;
        String endDate = null;
        String location = null;
        String city = null;
        String country = null;
        // Either bit 1 or bit 2 means the item must be pushed. After setItem alone, dirty is 1, so
        // 3 & 1 = 1: the texts are set but the listeners are not reattached. After the
        // constructor, dirty is 2, so both blocks run. With a null item, all nine values stay null
        // and are still written to the inputs.
        long itemDirty = 3L & dirty;
        if (itemDirty != 0L && item != null) {
            name = item.nature;
            startDate = item.startDate;
            endDate = item.endDate;
            country = item.about;
            city = item.city;
            organization = item.organizationName;
            title = item.locationDetail;
            position = item.country;
            location = item.role;
        }

        // The adapter skips an input whose current text already equals the value, so repeated
        // passes do not rewrite unchanged text.
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, name);
            TextViewBindingAdapter.setText(this.titleInput, title);
            TextViewBindingAdapter.setText(this.organizationInput, organization);
            TextViewBindingAdapter.setText(this.positionInput, position);
            TextViewBindingAdapter.setText(this.startDateInput, startDate);
            TextViewBindingAdapter.setText(this.endDateInput, endDate);
            TextViewBindingAdapter.setText(this.locationInput, location);
            TextViewBindingAdapter.setText(this.cityInput, city);
            TextViewBindingAdapter.setText(this.countryInput, country);
        }

        // Listeners are attached only on bit 2, which is set by invalidateAll(), so they are attached once per
        // full rebind.
        if ((dirty & 2L) != 0L) {
            // Each input gets a watcher that calls its inverse listener when its text changes.
            // Passing null for the before, on and after callbacks means only the listener runs.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.primaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.secondaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.organizationInput, null, null, null, this.tertiaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.positionInput, null, null, null, this.quaternaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.startDateInput, null, null, null, this.quinaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.endDateInput, null, null, null, this.senaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.locationInput, null, null, null, this.septenaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.octonaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, this.nonaryTextListener);
        }

    }

    static {
        // These ids only locate views; none of them take part in executeBindings.
        viewIdMap.put(com.normezo.R.id.guideline_center, 10);
        viewIdMap.put(com.normezo.R.id.til_position, 11);
        viewIdMap.put(com.normezo.R.id.rl_company, 12);
        viewIdMap.put(com.normezo.R.id.til_company, 13);
        viewIdMap.put(com.normezo.R.id.pb_companies, 14);
        viewIdMap.put(com.normezo.R.id.til_business, 15);
        viewIdMap.put(com.normezo.R.id.til_country, 16);
        viewIdMap.put(com.normezo.R.id.til_province, 17);
        viewIdMap.put(com.normezo.R.id.til_city, 18);
        viewIdMap.put(com.normezo.R.id.til_start_date, 19);
        viewIdMap.put(com.normezo.R.id.til_end_date, 20);
        viewIdMap.put(com.normezo.R.id.til_description, 21);
        viewIdMap.put(com.normezo.R.id.cb_present, 22);
        viewIdMap.put(com.normezo.R.id.btn_delete, 23);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the item can only be set through setItem.
        return false;
    }
}
