/*
 * Handles the submit button for the email verification code on registration step 4. It reads the
 * entered PIN from the first child of the PIN layout. Depending on verifyCode, it either validates
 * the PIN and starts verification, or registers the user from cached data with the PIN. It then
 * hides the error message and logs an analytics event with the cached user's id.
 */
package app.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import app.model.AppError;
import app.validation.errors.ErrorCode;
import app.web.PinCodeView;

import kotlin.Pair;


import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.register.RegisterStep4Activity;


import kotlin.jvm.internal.Intrinsics;

public final class VerifyPinClickListener implements View.OnClickListener {
    public final RegisterStep4Activity activity;
    /**
     * Chooses between verifying the entered code (true) and registering from cache with it
     * (false).
     */
    public final boolean verifyCode;

    public VerifyPinClickListener(RegisterStep4Activity registerStep4Activity, boolean z) {
        this.activity = registerStep4Activity;
        this.verifyCode = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PinCodeView pinCodeView;
        RegisterStep4Activity registerStep4Activity = this.activity;
        boolean z = this.verifyCode;
        int i = RegisterStep4Activity.UNSET_FLAG;
        Intrinsics.checkNotNullParameter(registerStep4Activity, "this$0");
        View childAt = ((LinearLayout) registerStep4Activity.findCachedViewById(R.id.include_verification).findViewById(R.id.layout_custom_pin_code)).getChildAt(0);
        // If the first child is not a PinCodeView, or its text is null, the PIN becomes an empty
        // string.
        if (childAt instanceof PinCodeView) {
            pinCodeView = (PinCodeView) childAt;
        } else {
            pinCodeView = null;
        }
        String str = "";
        String pinToText = pinCodeView != null ? pinCodeView.getPinToText() : str;
        if (pinToText != null) {
            str = pinToText;
        }
        if (z) {
            RegisterStep4ViewModel viewModel = registerStep4Activity.getViewModel();
            // An empty code posts a VerificationCodeRequired error instead of starting
            // verification. postValue delivers it to observers later, not during this call.
            if (str.length() == 0) {
                viewModel.getErrorEvent().postValue(new AppError(ErrorCode.VerificationCodeRequired, "", null));
            } else {
                viewModel.getIsLoading().postValue(Boolean.TRUE);
                // Verify the entered code within the view model's scope
                new VerifyPinTask(viewModel, str).launch();
            }
        } else {
            // In this branch the PIN goes to registration as-is, even when empty.
            registerStep4Activity.getViewModel().registerUserFromCache(str);
        }
        ((TextView) registerStep4Activity.findCachedViewById(R.id.include_verification).findViewById(R.id.txt_error_message)).setVisibility(View.GONE);
        Pair[] pairArr = new Pair[2];
        User user = registerStep4Activity.getAppCacheRepository().getUser(true);
        // The user id is sent as a string, "0" when no cached user exists.
        pairArr[0] = new Pair("user_id", String.valueOf(user != null ? user.getId() : 0));
        pairArr[1] = new Pair("source_screen", "registration");
        Analytics.INSTANCE.trackEventWithParams("submit_email_verification_code", kotlin.collections.MapsKt.mapOf(pairArr));
    }
}
