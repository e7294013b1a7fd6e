/*
 * Writes a date picked in a dialog into an education item. The chosen year, month and day go into
 * the item's shared calendar, which is then formatted as a full month name plus a four-digit year
 * in the device locale. The text is shown in the field that opened the picker, and that field's id
 * decides whether it becomes the item's start or end date. Picking an end date also clears the
 * item's present check box, so an explicit end date and the present state are not left on
 * together.
 */
package profileedit;

import android.app.DatePickerDialog;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.databinding.BaseEducationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EducationDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditEducationOrganizationItem this$0;
    public final TextInputEditText view;

    public EducationDateSetListener(EditEducationOrganizationItem editEducationOrganizationItem, TextInputEditText view) {
        this.this$0 = editEducationOrganizationItem;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CompoundButton checkBox;
        EditEducationOrganizationItem editEducationOrganizationItem = this.this$0;
        TextInputEditText view = this.view;
        Intrinsics.checkNotNullParameter(editEducationOrganizationItem, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Calendar calendar = editEducationOrganizationItem.calendar;
        CompoundButton checkBox2 = null;
        // calendar is a lateinit-style property: reading it before the item assigns it throws
        // UninitializedPropertyAccessException, and the throw null after that call is never
        // reached.
        if (calendar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
        calendar.set(1, year);
        Calendar calendar2 = editEducationOrganizationItem.calendar;
        if (calendar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
        // DatePickerDialog reports the month from 0 to 11, the same base Calendar uses, so it is
        // stored unchanged.
        calendar2.set(2, month);
        Calendar calendar3 = editEducationOrganizationItem.calendar;
        if (calendar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
        calendar3.set(5, dayOfMonth);
        // The day is stored in the calendar, but this pattern drops it, so the text keeps only the
        // month and year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        Calendar calendar4 = editEducationOrganizationItem.calendar;
        if (calendar4 != null) {
            String format = simpleDateFormat.format(calendar4.getTime());
            view.setText(format);
            // A field with neither id still shows the text but leaves both stored dates unchanged.
            if (view.getId() == R.id.edit_end_date) {
                editEducationOrganizationItem.endDate = format;
                BaseEducationBinding baseEducationBinding = editEducationOrganizationItem.binding;
                // When no binding or check box is bound, only endDate is updated.
                if (!(baseEducationBinding == null || (checkBox = baseEducationBinding.presentCheckBox) == null)) {
                    checkBox2 = checkBox;
                }
                if (checkBox2 != null) {
                    checkBox2.setChecked(false);
                }
            } else if (view.getId() == R.id.edit_start_date) {
                editEducationOrganizationItem.startDate = format;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
    }
}
