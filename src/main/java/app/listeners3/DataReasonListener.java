/*
 * Checkbox listener used by two screens, chosen by selector. Selector 0 sends the "data"
 * account-deletion reason and the checked state to the deletion screen's view model. Any other
 * selector treats the host as the second registration step and, when the box is checked, sets the
 * lowercase word "female" on the value returned by getEmail().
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

public final class DataReasonListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final BaseActivity host;

    public DataReasonListener(BaseActivity host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (selector) {
            case 0:
                int i = DeleteAccountActivity.DEFAULT_VALUE;
                // A host of the wrong class for the selector makes this cast throw
                // ClassCastException.
                DeleteAccountActivity deleteAccountPage = (DeleteAccountActivity) host;
                Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
                DeleteAccountViewModel deleteAccountViewModel = deleteAccountPage.getViewModel();
                String reason = deleteAccountPage.getString(R.string.reason_delete_account_data);
                Intrinsics.checkNotNullExpressionValue(reason, "getString(R.string.reason_delete_account_data)");
                // Called on every toggle, so the view model sees both the checked and the
                // unchecked state.
                deleteAccountViewModel.updateReasons(reason, isChecked);
                break;
            default:
                int j = RegisterStep2Activity.DEFAULT_VALUE;
                RegisterStep2Activity registerPage2 = (RegisterStep2Activity) (Object) host;
                Intrinsics.checkNotNullParameter(registerPage2, "this$0");
                // An unchecked box leaves the registration value unchanged.
                if(isChecked) {
                    RegisterStep2ViewModel viewModel = registerPage2.getViewModel();
                    // Gives "female"; the root locale keeps the lowercase result independent of
                    // the device's language setting.
                    String breakText = "FEMALE".toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(breakText, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    viewModel.getEmail().setValue(breakText);
                }
                break;
        }
    }
}
