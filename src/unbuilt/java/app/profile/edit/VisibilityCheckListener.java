package app.profile.edit;

import android.widget.CompoundButton;

/**
 * Checking this box clears the pharmacy roles and student; student stays enabled only if no other
 * type is checked.
 */
public final class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final UserTypeDialog owner;

	public VisibilityCheckListener(UserTypeDialog userTypeDialog) {
		owner = userTypeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		UserTypeDialog userTypeDialog = owner;
		if (compoundButton.isPressed()) {
			userTypeDialog.binding.cbPharmacist.setEnabled(!isChecked);
			userTypeDialog.binding.cbPharmacyOwner.setEnabled(!isChecked);
			userTypeDialog.binding.cbPharmacyAssistant.setEnabled(!isChecked);
			userTypeDialog.binding.cbStudent.setEnabled(!userTypeDialog.hasAnyCheckedExceptStudent());
			userTypeDialog.binding.cbPharmacist.setChecked(false);
			userTypeDialog.binding.cbPharmacyOwner.setChecked(false);
			userTypeDialog.binding.cbPharmacyAssistant.setChecked(false);
			userTypeDialog.binding.cbStudent.setChecked(false);
		}
	}
}
