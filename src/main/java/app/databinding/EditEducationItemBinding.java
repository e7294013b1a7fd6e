/*
 * Keeps an education-entry edit form and an EditEducationOrganizationItem in step in both
 * directions. setItem stores the item, sets dirty bit 1 and requests a rebind. executeBindings
 * then copies eight item strings into the text fields. On a full rebind (bit 2) it also attaches
 * six listeners that write edited text back into the item. One long of dirty bits, updated while
 * synchronized on the binding, is shared by setItem, invalidateAll and executeBindings; views are
 * located once in the constructor by index in the bindings array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EditEducationItemBinding extends BaseEducationBinding {
    /**
     * Maps layout view ids to slots 9 to 21 of the bindings array filled by mapBindings; slots 0
     * to 8 hold the root and the eight text fields, which the constructor reaches through their
     * binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Copies schoolEdit's current text into item.locationDetail, the same property executeBindings
     * shows in schoolEdit. With no item set the text is dropped, so edits made before setItem are
     * not recorded.
     */
    public InverseBindingListener qualificationWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.schoolEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.locationDetail = t;
            }
        }
    };
    /**
     * Writes degreeEdit's text back into item.countryName, matching what executeBindings puts in
     * degreeEdit; it does nothing while item is null.
     */
    public InverseBindingListener organizationWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.degreeEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.countryName = t;
            }
        }
    };
    /**
     * Writes fieldEdit's text back into item.location, the property executeBindings shows there;
     * it does nothing while item is null.
     */
    public InverseBindingListener yearWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.fieldEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.location = t;
            }
        }
    };
    /**
     * Writes startDateEdit's text back into item.organizationName, the property executeBindings
     * shows in that field; it does nothing while item is null.
     */
    public InverseBindingListener courseWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.startDateEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.organizationName = t;
            }
        }
    };
    /**
     * Writes descriptionEdit's text back into item.regionName, matching executeBindings' pairing
     * for that field; it does nothing while item is null.
     */
    public InverseBindingListener locationWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.descriptionEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.regionName = t;
            }
        }
    };
    /**
     * Writes organizationEdit's text back into item.description, the property executeBindings
     * shows in that field; it does nothing while item is null.
     */
    public InverseBindingListener descriptionWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String t = TextViewBindingAdapter.getTextString(EditEducationItemBinding.this.organizationEdit);
            EditEducationOrganizationItem item = EditEducationItemBinding.this.item;
            if (item != null) {
                item.description = t;
            }
        }
    };
    /**
     * Bit 1 marks a new item and bit 2 a full rebind. The constructor sets it to -1 (every bit)
     * before invalidateAll narrows it to 2.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guideline_center, 9);
        VIEWS_WITH_IDS.put(R.id.layout_start_date, 10);
        VIEWS_WITH_IDS.put(R.id.layout_end_date, 11);
        VIEWS_WITH_IDS.put(R.id.layout_educ_attain, 12);
        VIEWS_WITH_IDS.put(R.id.relative_school, 13);
        VIEWS_WITH_IDS.put(R.id.layout_school, 14);
        VIEWS_WITH_IDS.put(R.id.pb_school, 15);
        VIEWS_WITH_IDS.put(R.id.layout_course, 16);
        VIEWS_WITH_IDS.put(R.id.layout_country, 17);
        VIEWS_WITH_IDS.put(R.id.layout_province, 18);
        VIEWS_WITH_IDS.put(R.id.layout_city, 19);
        VIEWS_WITH_IDS.put(R.id.checkbox_currently_study, 20);
        VIEWS_WITH_IDS.put(R.id.btn_delete, 21);
    }

    public EditEducationItemBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the bindings array length, one slot for each index 0 to 21 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEWS_WITH_IDS));
    }

    private EditEducationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view type it is cast to; for example, slot 21 is btn_delete
        // and slot 15 is pb_school, as registered in VIEWS_WITH_IDS.
        super(bindingComponent, root, (Button) bindings[21], (CheckBox) bindings[20], (TextInputEditText) bindings[8], (TextInputEditText) bindings[6], (TextInputEditText) bindings[5], (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (TextInputEditText) bindings[7], (AutoCompleteTextView) bindings[4], (TextInputEditText) bindings[1], (TextInputLayout) bindings[19], (ConstraintLayout) bindings[0], (TextInputLayout) bindings[17], (TextInputLayout) bindings[18], (ProgressBar) bindings[15]);
        this.dirtyFlags = -1;
        Guideline guideline = (Guideline) bindings[9];
        TextInputLayout layoutStartDate = (TextInputLayout) bindings[10];
        TextInputLayout layoutEndDate = (TextInputLayout) bindings[11];
        TextInputLayout layoutEducAttain = (TextInputLayout) bindings[12];
        RelativeLayout relativeSchool = (RelativeLayout) bindings[13];
        TextInputLayout layoutSchool = (TextInputLayout) bindings[14];
        TextInputLayout layoutCourse = (TextInputLayout) bindings[16];
        // Clears the tags mapBindings used to find these views, so they do not stay on the fields
        // after binding.
        this.schoolEdit.setTag(null);
        this.degreeEdit.setTag(null);
        this.fieldEdit.setTag(null);
        this.startDateEdit.setTag(null);
        this.endDateEdit.setTag(null);
        this.descriptionEdit.setTag(null);
        this.organizationEdit.setTag(null);
        this.gradeEdit.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the root later.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first pass, which both fills the fields and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone still refreshes the texts, because 3 & 2 = 2 is
            // non-zero in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setItem(EditEducationOrganizationItem item) {
        // Only the flag update is synchronized; the item reference is written before the lock is
        // taken.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding before scheduling the rebind that will push the new
        // item's values into the views.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        long dirtyFlags2;
        // Reads and clears the flags in one synchronized step, so bits set by a setter during this
        // pass remain for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditEducationOrganizationItem editEducationOrganizationItem = this.item;
        // Masks bits 1 and 2. After setItem alone the flags are 1, so j = 1: the texts are
        // refreshed, but the listener block below is skipped.
        long j = 3 & dirtyFlags2;
        // When a pass is due but item is null, every string stays null and the setText calls below
        // still run with null values.
        if (j == 0 || editEducationOrganizationItem == null) {
            str8 = null;
            str7 = null;
            str6 = null;
            str5 = null;
            str4 = null;
            str3 = null;
            str2 = null;
            str = null;
        } else {
            str8 = editEducationOrganizationItem.location;
            str7 = editEducationOrganizationItem.description;
            str6 = editEducationOrganizationItem.regionName;
            str5 = editEducationOrganizationItem.endDate;
            str4 = editEducationOrganizationItem.startDate;
            str3 = editEducationOrganizationItem.locationDetail;
            str2 = editEducationOrganizationItem.countryName;
            str = editEducationOrganizationItem.organizationName;
        }
        // Only six of the eight fields get a write-back listener below; endDateEdit (endDate) and
        // gradeEdit (startDate) are filled here but are not read back.
        if (j != 0) {
            TextViewBindingAdapter.setText(this.schoolEdit, str3);
            TextViewBindingAdapter.setText(this.degreeEdit, str2);
            TextViewBindingAdapter.setText(this.fieldEdit, str8);
            TextViewBindingAdapter.setText(this.startDateEdit, str);
            TextViewBindingAdapter.setText(this.endDateEdit, str5);
            TextViewBindingAdapter.setText(this.descriptionEdit, str6);
            TextViewBindingAdapter.setText(this.organizationEdit, str7);
            TextViewBindingAdapter.setText(this.gradeEdit, str4);
        }
        // the two-way listeners are attached only on the first full binding
        if ((2 & dirtyFlags2) != 0) {
            // The three null callbacks mean only the inverse-binding listener is installed on each
            // field.
            TextViewBindingAdapter.setTextWatcher(this.schoolEdit, null, null, null, this.qualificationWatcher);
            TextViewBindingAdapter.setTextWatcher(this.degreeEdit, null, null, null, this.organizationWatcher);
            TextViewBindingAdapter.setTextWatcher(this.fieldEdit, null, null, null, this.yearWatcher);
            TextViewBindingAdapter.setTextWatcher(this.startDateEdit, null, null, null, this.courseWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, this.locationWatcher);
            TextViewBindingAdapter.setTextWatcher(this.organizationEdit, null, null, null, this.descriptionWatcher);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty; only setItem
        // and invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the item can only be supplied through setItem.
        return false;
    }
}
