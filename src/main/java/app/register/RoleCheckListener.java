/*
 * Role checkbox handler for registration step 3 that ignores the new checked state. It shows the
 * professional fields only when the view model reports the user is not a student, so visibility
 * always follows the view model instead of this one box.
 */
package app.register;

import android.widget.CompoundButton;

import com.normezo.v5.screens.register.RegisterStep3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class RoleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterStep3Activity activity;

    public RoleCheckListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        registerStep3Activity.setProfessionalFieldsVisible(!registerStep3Activity.getRegisterStep3ViewModel().isStudent());
    }
}
