/*
 * Highlights the helper text while its field has focus: gaining focus turns it the primary color,
 * and losing focus returns it to pale_white_darker. Colors are resolved through ContextCompat
 * against the activity.
 */
package app.profile.edit;

import android.view.View;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;

public final class FocusColorListener implements View.OnFocusChangeListener {

	public final EditBasicProfileActivity activity;

	public FocusColorListener(EditBasicProfileActivity editBasicProfileActivity) {
		activity = editBasicProfileActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		EditBasicProfileActivity basicProfileActivity = activity;
		if (hasFocus) {
			basicProfileActivity.binding.helperText.setTextColor(androidx.core.content.ContextCompat.getColor(basicProfileActivity, R.color.color_primary));
			return;
		}
		basicProfileActivity.binding.helperText.setTextColor(androidx.core.content.ContextCompat.getColor(basicProfileActivity, R.color.pale_white_darker));
	}
}
