/*
 * Serves two checkbox roles picked by id. With 0 it stores the undisclosed string as the about
 * screen's gender when checked; otherwise it applies the user type dialog's student rule on a tap.
 */
package app.profile.edit;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity;

public final class UndisclosedCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final int id;
	public final Object target;

    public UndisclosedCheckListener(int i, Object object) {
        id = i;
        target = object;
    }

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (id) {
			case 0: {
				EditAboutActivity activity = (EditAboutActivity) target;
				if (isChecked) {
					String string = activity.getString(R.string.all_undisclosed);
					activity.gender = string;
				}
				break;
			}
			default: {
				UserTypeDialog userTypeDialog = (UserTypeDialog) target;
				// The student box stays enabled only while no other type is checked, and it is
				// unchecked on each tap; programmatic changes are skipped by the isPressed guard.
				if (compoundButton.isPressed()) {
					userTypeDialog.binding.studentCheck.setEnabled(!userTypeDialog.hasAnyCheckedExceptStudent());
					userTypeDialog.binding.studentCheck.setChecked(false);
				}
				break;
			}
		}
	}
}
