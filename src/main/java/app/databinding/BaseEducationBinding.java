/*
 * Abstract binding for an education edit form with several parts: text fields for school, degree,
 * field, dates, description and grade, an organization autocomplete, a present checkbox, a save
 * button and a progress bar. The constructor stores each view once, so callers read them as final
 * fields. The one data variable, item, goes through the abstract setItem, which a concrete
 * subclass implements. bind attaches this binding to a view already inflated from
 * item_edit_education.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;

public abstract class BaseEducationBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final Button saveButton;
    public final CheckBox presentCheckBox;
    public final TextInputEditText schoolEdit;
    public final TextInputEditText degreeEdit;
    public final TextInputEditText fieldEdit;
    public final TextInputEditText startDateEdit;
    public final TextInputEditText endDateEdit;
    public final TextInputEditText descriptionEdit;
    public final AutoCompleteTextView organizationEdit;
    public final TextInputEditText gradeEdit;
    public final TextInputLayout gradeLayout;
    public final ConstraintLayout rootLayout;
    public final TextInputLayout startDateLayout;
    public final TextInputLayout endDateLayout;
    public final ProgressBar progressBar;

    /**
     * Public and mutable. In the concrete bindings shown, the setter both stores the variable and
     * schedules a rebind, so writing this field alone would not refresh the views.
     */
    public EditEducationOrganizationItem item;

    public BaseEducationBinding(Object component, View root,
                                Button saveButton,
                                CheckBox presentCheckBox,
                                TextInputEditText schoolEdit,
                                TextInputEditText degreeEdit,
                                TextInputEditText fieldEdit,
                                TextInputEditText startDateEdit,
                                TextInputEditText endDateEdit,
                                TextInputEditText descriptionEdit,
                                AutoCompleteTextView organizationEdit,
                                TextInputEditText gradeEdit,
                                TextInputLayout gradeLayout,
                                ConstraintLayout rootLayout,
                                TextInputLayout startDateLayout,
                                TextInputLayout endDateLayout,
                                ProgressBar progressBar) {
        // Passes rootIndex, 0, as the count of observed local fields, so no observable is tracked
        // at this level.
        super(component, root, rootIndex);
        this.saveButton = saveButton;
        this.presentCheckBox = presentCheckBox;
        this.schoolEdit = schoolEdit;
        this.degreeEdit = degreeEdit;
        this.fieldEdit = fieldEdit;
        this.startDateEdit = startDateEdit;
        this.endDateEdit = endDateEdit;
        this.descriptionEdit = descriptionEdit;
        this.organizationEdit = organizationEdit;
        this.gradeEdit = gradeEdit;
        this.gradeLayout = gradeLayout;
        this.rootLayout = rootLayout;
        this.startDateLayout = startDateLayout;
        this.endDateLayout = endDateLayout;
        this.progressBar = progressBar;
    }

    public abstract void setItem(EditEducationOrganizationItem item);

    public static BaseEducationBinding bind(View view) {
        // Binds a view already inflated from item_edit_education using the default
        // DataBindingComponent. The cast assumes that layout's generated binding extends this
        // class.
        return (BaseEducationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_education);
    }
}
