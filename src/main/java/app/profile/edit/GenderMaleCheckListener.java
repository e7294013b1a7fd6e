/*
 * Serves two checkbox roles picked by id. With id 0 the target is the about screen, and a checked
 * box sets its gender to the male string, while unchecking does nothing. Any other id treats the
 * target as the user type dialog and, on a tap, updates the student and manager boxes.
 */
package app.profile.edit;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity;

public final class GenderMaleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int id;
    public final Object target;

    public GenderMaleCheckListener(int i, Object object) {
        id = i;
        target = object;
    }

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (id) {
			case 0: {
				EditAboutActivity activity = (EditAboutActivity) target;
				if (isChecked) {
					String string = activity.getString(R.string.gender_male);
					activity.gender = string;
				}
				break;
			}
			default: {
				UserTypeDialog userTypeDialog = (UserTypeDialog) target;
				// Besides the student rule, checking this box disables and unchecks the manager
				// box, and unchecking it re-enables the manager box, still unchecked.
				if (compoundButton.isPressed()) {
					userTypeDialog.binding.studentCheck.setEnabled(!userTypeDialog.hasAnyCheckedExceptStudent());
					userTypeDialog.binding.studentCheck.setChecked(false);
					userTypeDialog.binding.managerCheck.setEnabled(!isChecked);
					userTypeDialog.binding.managerCheck.setChecked(false);
				}
				break;
			}
		}
	}
}
