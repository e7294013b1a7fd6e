/*
 * Checkbox handler for registration step 3 that ties two things to one box. Checked hides the
 * professional fields and sets currentlyUnemployed to true. Unchecked shows the fields and sets it
 * to false.
 */
package app.register;

import android.widget.CompoundButton;

import com.normezo.v5.screens.register.RegisterStep3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class PharmacyOwnerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterStep3Activity activity;

    public PharmacyOwnerCheckListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        registerStep3Activity.setProfessionalFieldsVisible(!z);
        registerStep3Activity.getRegisterStep3ViewModel().currentlyUnemployed.setValue(z);
    }
}
