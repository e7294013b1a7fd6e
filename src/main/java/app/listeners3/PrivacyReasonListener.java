/*
 * Checkbox listener for two screens, chosen by selector. Selector 0 passes the "privacy"
 * account-deletion reason and the checked state to the deletion screen's view model. Any other
 * selector treats the host as the second registration step and, on check only, sets "male" on the
 * value returned by getEmail().
 */
package app.listeners3;

import android.widget.CompoundButton;

import com.normezo.R;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;
import com.normezo.v5.screens.register.RegisterStep2Activity;

import java.util.Locale;

import app.register.RegisterStep2ViewModel;

import com.normezo.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyReasonListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final BaseActivity host;

    public PrivacyReasonListener(BaseActivity host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (selector) {
            case 0:
                int i = DeleteAccountActivity.DEFAULT_VALUE;
                // The selector must match the host's real class, or this cast throws
                // ClassCastException.
                DeleteAccountActivity deleteAccountPage = (DeleteAccountActivity) host;
                Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
                DeleteAccountViewModel deleteAccountViewModel = deleteAccountPage.getViewModel();
                String reason = deleteAccountPage.getString(R.string.reason_delete_account_privacy);
                    Intrinsics.checkNotNullExpressionValue(reason, "getString(R.string.reason_delete_account_privacy)");
                // Sent on both check and uncheck, with the same localized text each time.
                deleteAccountViewModel.updateReasons(reason, isChecked);
                break;
            default:
                int j = RegisterStep2Activity.DEFAULT_VALUE;
                RegisterStep2Activity registerPage2 = (RegisterStep2Activity) (Object) host;
                Intrinsics.checkNotNullParameter(registerPage2, "this$0");
                // Unchecking leaves the registration value as it was.
                if(isChecked) {
                    RegisterStep2ViewModel viewModel = registerPage2.getViewModel();
                    // Gives "male", and Locale.ROOT keeps that lowercase result the same on every
                    // device.
                    String breakText = "MALE".toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(breakText, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    viewModel.getEmail().setValue(breakText);
                }
                break;
        }
    }
}
