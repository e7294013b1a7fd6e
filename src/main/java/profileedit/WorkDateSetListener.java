/*
 * Records a date picked in a dialog on a work organization item. Year, month and day go into the
 * item's shared calendar, which is formatted as a full month name and a four-digit year in the
 * default locale and shown in the field that opened the dialog. The field's id selects whether the
 * text is stored as the start or the end date. Choosing an end date also unchecks the item's
 * follow check box. Every read of calendar is checked, and an unassigned one throws
 * UninitializedPropertyAccessException.
 */
package profileedit;

import android.app.DatePickerDialog;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.databinding.EditWorkOrganizationBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditWorkOrganizationItem this$0;
    public final TextInputEditText view;

    public WorkDateSetListener(EditWorkOrganizationItem editWorkOrganizationItem, TextInputEditText textInputEditText) {
        this.this$0 = editWorkOrganizationItem;
        this.view = textInputEditText;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CompoundButton checkBox;
        EditWorkOrganizationItem editWorkOrganizationItem = this.this$0;
        TextInputEditText textInputEditText = this.view;
        Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
        Intrinsics.checkNotNullParameter(textInputEditText, "$view");
        Calendar calendar = editWorkOrganizationItem.calendar;
        CompoundButton checkBox2 = null;
        // The same field is re-read at each nesting level, and every throw null is unreachable
        // because the call before it always throws.
        if (calendar != null) {
            calendar.set(1, year);
            Calendar calendar2 = editWorkOrganizationItem.calendar;
            if (calendar2 != null) {
                // The month arrives zero-based from DatePickerDialog, matching Calendar, so no
                // adjustment is made.
                calendar2.set(2, month);
                Calendar calendar3 = editWorkOrganizationItem.calendar;
                if (calendar3 != null) {
                    calendar3.set(5, dayOfMonth);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                    Calendar calendar4 = editWorkOrganizationItem.calendar;
                    if (calendar4 != null) {
                        // format is computed once here and stored as the date. The displayed text
                        // below is formatted again from the same calendar, so both strings match.
                        String format = simpleDateFormat.format(calendar4.getTime());
                        Calendar calendar5 = editWorkOrganizationItem.calendar;
                        if (calendar5 != null) {
                            textInputEditText.setText(simpleDateFormat.format(calendar5.getTime()));
                            // Other ids still get the text but leave startDate and endDate
                            // untouched.
                            if (textInputEditText.getId() == R.id.tiet_end_date) {
                                editWorkOrganizationItem.endDate = format;
                                EditWorkOrganizationBindingBase editWorkOrganizationBindingBase = editWorkOrganizationItem.binding;
                                // When no binding or check box is bound, only endDate is updated.
                                if (!(editWorkOrganizationBindingBase == null || (checkBox = editWorkOrganizationBindingBase.followCheck) == null)) {
                                    checkBox2 = checkBox;
                                }
                                if (checkBox2 != null) {
                                    checkBox2.setChecked(false);
                                }
                            } else if (textInputEditText.getId() == R.id.tiet_start_date) {
                                editWorkOrganizationItem.startDate = format;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendar");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendar");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendar");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
    }
}
