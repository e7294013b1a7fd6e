package app.profile.edit;

import android.widget.CompoundButton;

/**
 * Checking this box disables and clears the other user types; unchecking re-enables them, and
 * isPressed ignores changes made in code.
 */
public final class AllVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final UserTypeDialog owner;

	public AllVisibilityCheckListener(UserTypeDialog userTypeDialog) {
		owner = userTypeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		UserTypeDialog userTypeDialog = owner;
		if (compoundButton.isPressed()) {
			userTypeDialog.binding.cbPharmacist.setEnabled(!isChecked);
			userTypeDialog.binding.cbPharmacyOwner.setEnabled(!isChecked);
			userTypeDialog.binding.cbPharmacyAssistant.setEnabled(!isChecked);
			userTypeDialog.binding.cbOther.setEnabled(!isChecked);
			userTypeDialog.binding.cbPharmacist.setChecked(false);
			userTypeDialog.binding.cbPharmacyOwner.setChecked(false);
			userTypeDialog.binding.cbPharmacyAssistant.setChecked(false);
			userTypeDialog.binding.cbOther.setChecked(false);
		}
	}
}
