/*
 * Reacts when the user taps the box that clears all specific choices in the user type dialog.
 * Checking it unchecks and disables the pharmacist, owner, assistant and manager boxes, and
 * unchecking it re-enables them, still unchecked.
 */
package app.profile.edit;

import android.widget.CompoundButton;

public final class AllVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final UserTypeDialog owner;

	public AllVisibilityCheckListener(UserTypeDialog userTypeDialog) {
		owner = userTypeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		UserTypeDialog userTypeDialog = owner;
		// Only a user's tap counts. Programmatic setChecked calls, including the ones below on the
		// other boxes, leave isPressed false and are ignored by listeners guarded like this one.
		if (compoundButton.isPressed()) {
			userTypeDialog.binding.pharmacistCheck.setEnabled(!isChecked);
			userTypeDialog.binding.ownerCheck.setEnabled(!isChecked);
			userTypeDialog.binding.assistantCheck.setEnabled(!isChecked);
			userTypeDialog.binding.managerCheck.setEnabled(!isChecked);
			userTypeDialog.binding.pharmacistCheck.setChecked(false);
			userTypeDialog.binding.ownerCheck.setChecked(false);
			userTypeDialog.binding.assistantCheck.setChecked(false);
			userTypeDialog.binding.managerCheck.setChecked(false);
		}
	}
}
