/*
 * Writes the date chosen in a date picker into the activity's birthdate and shows it in the text
 * input formatted as dd/M/yyyy.
 */
package app.profile.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity;

public final class BirthdateSetListener implements DatePickerDialog.OnDateSetListener {

	public final EditAboutActivity activity;

    public BirthdateSetListener(EditAboutActivity editAboutActivity) {
        activity = editAboutActivity;
    }

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		EditAboutActivity editAboutActivity = activity;
		// Each with-call returns a new immutable date, so the field is reassigned after every
		// step.
		editAboutActivity.birthdate = editAboutActivity.birthdate.withYear(year);
		// the picker's month is zero-based
		editAboutActivity.birthdate = editAboutActivity.birthdate.withMonthOfYear(month + 1);
		editAboutActivity.birthdate = editAboutActivity.birthdate.withDayOfMonth(dayOfMonth);
		// The day is padded to two digits and the month is not, so 5 March 1990 prints as
		// 05/3/1990.
		String formatted = org.joda.time.format.DateTimeFormat.forPattern("dd/M/yyyy").print(editAboutActivity.birthdate);
		editAboutActivity.binding.generalEditBinding.textInput.setText(formatted);
	}
}
