/*
 * Sends the "trouble" account-deletion reason, as localized text, together with the checkbox's new
 * checked state to the deletion screen's view model on every toggle.
 */
package app.listeners3;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountTroubleListener implements CompoundButton.OnCheckedChangeListener {

    public final DeleteAccountActivity activity;

    public DeleteAccountTroubleListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = DeleteAccountActivity.DEFAULT_VALUE;
        DeleteAccountActivity deleteAccountPage = this.activity;
        Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
        DeleteAccountViewModel deleteAccountViewModel = deleteAccountPage.getViewModel();
        // The text comes from the activity's resources when the click happens, so it follows the
        // app's language at that moment.
        String reason = deleteAccountPage.getString(R.string.reason_delete_account_trouble);
        Intrinsics.checkNotNullExpressionValue(reason, "getString(R.string.reason_delete_account_trouble)");
        deleteAccountViewModel.updateReasons(reason, isChecked);
    }
}
