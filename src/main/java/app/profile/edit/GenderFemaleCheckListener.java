/*
 * Serves two checkbox roles picked by id. With id 0 the target is the about screen, and a checked
 * box sets its gender to the female string, while unchecking does nothing. Any other id treats the
 * target as the user type dialog and recomputes the student box on a tap.
 */
package app.profile.edit;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity;

public final class GenderFemaleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int id;
    public final Object target;

    public GenderFemaleCheckListener(int i, Object object) {
        id = i;
        target = object;
    }

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (id) {
			case 0: {
				EditAboutActivity activity = (EditAboutActivity) target;
				if (isChecked) {
					String string = activity.getString(R.string.gender_female);
					activity.gender = string;
				}
				break;
			}
			default: {
				UserTypeDialog userTypeDialog = (UserTypeDialog) target;
				// The student box is enabled only while no other type is checked, and it is
				// unchecked on each tap.
				if (compoundButton.isPressed()) {
					userTypeDialog.binding.studentCheck.setEnabled(!userTypeDialog.hasAnyCheckedExceptStudent());
					userTypeDialog.binding.studentCheck.setChecked(false);
				}
				break;
			}
		}
	}
}
