/*
 * Handles the continue button on the registration step 4 verification screen. It reads whether the
 * cached user's email is verified, then chooses a path. With goToComplete set, it always opens the
 * completion screen. Otherwise it follows the profile settings: register from cache with no code,
 * open the completion screen, or activate the group view model. Every path ends by hiding the
 * verification error message.
 */
package app.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.register.RegistrationCompleteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyContinueClickListener implements View.OnClickListener {
    public final RegisterStep4Activity activity;
    /**
     * When true, the profile settings are skipped and the completion screen always opens.
     */
    public final boolean goToComplete;

    public VerifyContinueClickListener(RegisterStep4Activity registerStep4Activity, boolean z) {
        this.activity = registerStep4Activity;
        this.goToComplete = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        RegisterStep4Activity registerStep4Activity = this.activity;
        boolean z2 = this.goToComplete;
        int i = RegisterStep4Activity.UNSET_FLAG;
        Intrinsics.checkNotNullParameter(registerStep4Activity, "this$0");
        User user = registerStep4Activity.getAppCacheRepository().getUser(true);
        int i2 = 0;
        Boolean emailVerified;
        // A missing user, or a missing verified flag, is passed on as not verified.
        if (user == null || (emailVerified = user.isEmailVerified()) == null) {
            z = false;
        } else {
            z = emailVerified;
        }
        if (z2) {
            Intent intent = new Intent(registerStep4Activity, RegistrationCompleteActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the earlier registration screens, so Back
            // cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ExtrasIsAccountVerified", z);
            registerStep4Activity.startActivity(intent);
            registerStep4Activity.finish();
        } else {
            RegisterDetail.ProfileSettings profileSettings = registerStep4Activity.getAppCacheRepository().getPreferencesSettings().getProfileSettings();
            // Absent profile settings count as verification required and fall through to the last
            // branch.
            if (profileSettings != null && !profileSettings.getVerificationRequired()) {
                i2 = 1;
            }
            // Verification not required: register straight from cached data with a null code.
            if (i2 != 0) {
                registerStep4Activity.getViewModel().registerUserFromCache(null);
            } else if (profileSettings != null && profileSettings.getVerificationOptional()) {
                Intent intent2 = new Intent(registerStep4Activity, RegistrationCompleteActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent2.putExtra("ExtrasIsAccountVerified", z);
                registerStep4Activity.startActivity(intent2);
                registerStep4Activity.finish();
            } else {
                // Verification required and not optional, or no settings at all: the group view
                // model is activated and the screen stays open.
                registerStep4Activity.getGroupViewModel().setActive(true);
            }
        }
        ((TextView) registerStep4Activity.findCachedViewById(R.id.include_verification).findViewById(R.id.txt_error_message)).setVisibility(View.GONE);
    }
}
