/*
 * Handles a tap on a user type box that excludes three others. Checking it disables and unchecks
 * the pharmacist, owner and assistant boxes, and unchecking it re-enables them, still unchecked.
 */
package app.profile.edit;

import android.widget.CompoundButton;

public final class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final UserTypeDialog owner;

	public VisibilityCheckListener(UserTypeDialog userTypeDialog) {
		owner = userTypeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		UserTypeDialog userTypeDialog = owner;
		if (compoundButton.isPressed()) {
			userTypeDialog.binding.pharmacistCheck.setEnabled(!isChecked);
			userTypeDialog.binding.ownerCheck.setEnabled(!isChecked);
			userTypeDialog.binding.assistantCheck.setEnabled(!isChecked);
			// The student box is enabled only if hasAnyCheckedExceptStudent is false at this
			// point, before the three boxes are unchecked, and it is then unchecked itself.
			userTypeDialog.binding.studentCheck.setEnabled(!userTypeDialog.hasAnyCheckedExceptStudent());
			userTypeDialog.binding.pharmacistCheck.setChecked(false);
			userTypeDialog.binding.ownerCheck.setChecked(false);
			userTypeDialog.binding.assistantCheck.setChecked(false);
			userTypeDialog.binding.studentCheck.setChecked(false);
		}
	}
}
