/*
 * Reports the "remove" account-deletion reason to the deletion screen's view model whenever its
 * checkbox is toggled, passing the localized reason text and the new checked state.
 */
package app.listeners3;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountRemoveListener implements CompoundButton.OnCheckedChangeListener {

    public final DeleteAccountActivity activity;

    public DeleteAccountRemoveListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = DeleteAccountActivity.DEFAULT_VALUE;
        DeleteAccountActivity deleteAccountPage = this.activity;
        // Throws if the listener was built with a null activity; the later check throws in the
        // same way if getString returned null.
        Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
        DeleteAccountViewModel deleteAccountViewModel = deleteAccountPage.getViewModel();
        String reason = deleteAccountPage.getString(R.string.reason_delete_account_remove);
        Intrinsics.checkNotNullExpressionValue(reason, "getString(R.string.reason_delete_account_remove)");
        deleteAccountViewModel.updateReasons(reason, isChecked);
    }

}
