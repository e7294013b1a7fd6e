/*
 * Checkbox listener shared by two screens and chosen by selector. With 0 it treats the host as the
 * account deletion screen and reports the "another account" reason with the new checked state.
 * With any other value it treats the host as the second registration step and, only when checked,
 * writes a fixed lowercase word into the value returned by the view model's getEmail().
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

public final class AnotherAccountReasonListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final BaseActivity host;

    public AnotherAccountReasonListener(BaseActivity host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (selector) {
            case 0:
                int i = DeleteAccountActivity.DEFAULT_VALUE;
                // The host must be this activity type for the selector used, or the cast throws
                // ClassCastException.
                DeleteAccountActivity deleteAccountPage = (DeleteAccountActivity) host;
                Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
                DeleteAccountViewModel deleteAccountViewModel = deleteAccountPage.getViewModel();
                String reason = deleteAccountPage.getString(R.string.reason_delete_account_another_account);
                Intrinsics.checkNotNullExpressionValue(reason, "getString(R.string.reaso\u2026_account_another_account)");
                // The localized reason text goes out on both check and uncheck, each time paired
                // with the new state.
                deleteAccountViewModel.updateReasons(reason, isChecked);
                break;
            default:
                int j = RegisterStep2Activity.DEFAULT_VALUE;
                RegisterStep2Activity registerPage2 = (RegisterStep2Activity) (Object) host;
                Intrinsics.checkNotNullParameter(registerPage2, "this$0");
                // Unchecking does nothing in this branch, and the value stays as last written.
                if(isChecked) {
                    RegisterStep2ViewModel viewModel = registerPage2.getViewModel();
                    String breakText = "UNDISCLOSED".toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(breakText, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    viewModel.getEmail().setValue(breakText);
                }
                break;
        }
    }
}
