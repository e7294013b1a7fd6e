/*
 * Reacts to a checkbox in registration step 3. It clears the pharmacy assistant box and disables
 * it while this checkbox is checked, then sets the professional fields' visibility from the view
 * model's student state.
 */
package app.register;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normezo.R;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class PharmacyAssistantCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterStep3Activity activity;

    public PharmacyAssistantCheckListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_assistant)).setChecked(false);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_assistant)).setEnabled(!z);
        registerStep3Activity.setProfessionalFieldsVisible(!registerStep3Activity.getRegisterStep3ViewModel().isStudent());
    }
}
