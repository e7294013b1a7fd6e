/*
 * Checkbox handler on the account deletion screen. It shows or hides a ConstraintLayout group of
 * views along with the box, then asks the activity to refresh its delete button.
 */
package app.listeners3;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;

import app.databinding.ActivityDeleteAccountBinding;

import com.normezo.v5.screens.main.others.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ElseGroupToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityDeleteAccountBinding binding;
    public final DeleteAccountActivity activity;

    public ElseGroupToggleListener(ActivityDeleteAccountBinding binding, DeleteAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = DeleteAccountActivity.DEFAULT_VALUE;
        ActivityDeleteAccountBinding filterBinding2 = this.binding;
        DeleteAccountActivity deleteAccountPage = this.activity;
        // Both captured references are checked first, so a null binding or activity throws here
        // before any view changes.
        Intrinsics.checkNotNullParameter(filterBinding2, "$this_apply");
        Intrinsics.checkNotNullParameter(deleteAccountPage, "this$0");
        Group group = filterBinding2.group;
        Intrinsics.checkNotNullExpressionValue(group, "groupElse");
        // Unchecked hides the group without keeping its space.
        group.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Runs on both check and uncheck, after the visibility has changed.
        deleteAccountPage.updateDeleteButton();
    }


}
