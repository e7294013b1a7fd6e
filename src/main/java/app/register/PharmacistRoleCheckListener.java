/*
 * Reacts to a role checkbox in registration step 3. Checking it disables and unchecks the
 * pharmacist, pharmacy owner and pharmacy manager boxes. Unchecking it enables those boxes again
 * but leaves them unchecked. The professional fields are then shown or hidden from the view
 * model's student state, not from this checkbox's value.
 */
package app.register;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normezo.R;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class PharmacistRoleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterStep3Activity activity;

    public PharmacistRoleCheckListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacist)).setEnabled(!z);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacist)).setChecked(false);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_owner)).setEnabled(!z);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_owner)).setChecked(false);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_manager)).setEnabled(!z);
        ((AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_manager)).setChecked(false);
        registerStep3Activity.setProfessionalFieldsVisible(!registerStep3Activity.getRegisterStep3ViewModel().isStudent());
    }
}
