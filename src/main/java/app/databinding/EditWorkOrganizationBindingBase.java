/*
 * Abstract binding base for the work-organization edit item. It holds the item's save button,
 * follow checkbox, progress bar, text inputs and three input layouts, plus a mutable item
 * reference that a subclass fills through setItem. The static bind method attaches an existing
 * view to a binding for R.layout.item_edit_work using the default component. The superclass is
 * given zero observable local fields.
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
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;

public abstract class EditWorkOrganizationBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   /**
    * Not final and starts null; setItem is the declared way to assign it.
    */
   public EditWorkOrganizationItem item;
   public final Button saveButton;
   public final CheckBox followCheck;
   public final ConstraintLayout rootLayout;
   public final ProgressBar progressBar;
   public final TextInputEditText nameInput;
   public final TextInputEditText titleInput;
   public final AutoCompleteTextView organizationInput;
   public final TextInputEditText positionInput;
   public final TextInputEditText startDateInput;
   public final TextInputEditText endDateInput;
   public final TextInputEditText locationInput;
   public final TextInputEditText cityInput;
   public final TextInputEditText countryInput;
   public final TextInputLayout startDateLayout;
   public final TextInputLayout endDateLayout;
   public final TextInputLayout descriptionLayout;

   /**
    * Arguments are taken by position in this exact order, and many share the TextInputEditText
    * type, so swapping two of them still compiles but wires the wrong views.
    */
   public EditWorkOrganizationBindingBase(Object component, View view, Button saveButton, CheckBox followCheck, ConstraintLayout rootLayout, ProgressBar progressBar, TextInputEditText nameInput, TextInputEditText titleInput, AutoCompleteTextView organizationInput, TextInputEditText positionInput, TextInputEditText startDateInput, TextInputEditText endDateInput, TextInputEditText locationInput, TextInputEditText cityInput, TextInputEditText countryInput, TextInputLayout startDateLayout, TextInputLayout endDateLayout, TextInputLayout descriptionLayout) {
      super(component, view, 0);
      this.saveButton = saveButton;
      this.followCheck = followCheck;
      this.rootLayout = rootLayout;
      this.progressBar = progressBar;
      this.nameInput = nameInput;
      this.titleInput = titleInput;
      this.organizationInput = organizationInput;
      this.positionInput = positionInput;
      this.startDateInput = startDateInput;
      this.endDateInput = endDateInput;
      this.locationInput = locationInput;
      this.cityInput = cityInput;
      this.countryInput = countryInput;
      this.startDateLayout = startDateLayout;
      this.endDateLayout = endDateLayout;
      this.descriptionLayout = descriptionLayout;
   }

   public abstract void setItem(EditWorkOrganizationItem item);

    /**
     * The cast requires that the binding ViewDataBinding.bind creates for the item_edit_work
     * layout id is a subclass of this one; otherwise a ClassCastException is thrown.
     */
    public static EditWorkOrganizationBindingBase bind(View view) {
        return (EditWorkOrganizationBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_work);
    }
}
