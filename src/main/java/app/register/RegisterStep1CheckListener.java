/*
 * Copies the checked state of a registration step 1 checkbox into the view model's termsAccepted
 * value on every change. Checked stores true and unchecked stores false, for whatever observes
 * that value.
 */
package app.register;

import android.widget.CompoundButton;

import com.normezo.v5.screens.register.RegisterStep1Activity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterStep1CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterStep1Activity activity;

    public RegisterStep1CheckListener(RegisterStep1Activity registerStep1Activity) {
        this.activity = registerStep1Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RegisterStep1Activity registerStep1Activity = this.activity;
        int i = RegisterStep1Activity.STEP_FLAG;
        Intrinsics.checkNotNullParameter(registerStep1Activity, "this$0");
        registerStep1Activity.getViewModel().getTermsAccepted().setValue(z);
    }
}
