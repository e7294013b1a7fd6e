/*
 * Click handler for registration step 1; its body only reads a static field of
 * RegisterStep1Activity and changes nothing else.
 */
package app.register;

import android.view.View;

import com.normezo.v5.screens.register.RegisterStep1Activity;

public final class RegisterStep1ClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = RegisterStep1Activity.STEP_FLAG;
    }
}
