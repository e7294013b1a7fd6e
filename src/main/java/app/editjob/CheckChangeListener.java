/*
 * Reacts to a checkbox toggle in one of two ways, chosen by kind. Kind 0 adds or removes an
 * organization item from two shared AppState collections. Any other kind reports a delete-account
 * reason to the activity's view model. The target given to the constructor must match the kind, or
 * the cast throws ClassCastException.
 */
package app.editjob;

import android.widget.CompoundButton;

import app.listeners3.DeleteAccountViewModel;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.R;
import com.normezo.v5.screens.main.jobs.OrganizationItem;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean arg) {
        int kind = this.kind;

        Object container = this.target;
        switch (kind) {
            case 0: {
                OrganizationItem  viewModel = (OrganizationItem)container;

                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                if (arg) {
                    // Checking adds the organization id as a string and the item's name, and
                    // unchecking removes the same two values, so both collections change together.
                    AppState.hiddenJobs.add(String.valueOf(viewModel.getOrganizationId()));
                    AppState.viewedJobs.add(viewModel.name);
                } else {
                    AppState.hiddenJobs.remove(String.valueOf(viewModel.getOrganizationId()));
                    AppState.viewedJobs.remove(viewModel.name);
                }

                return;
            }
            default: {

                DeleteAccountActivity activity = (DeleteAccountActivity) container;
                int defaultValue = DeleteAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DeleteAccountViewModel viewModel = activity.getViewModel();
                String reasonText = activity.getString(R.string.reason_delete_account_distracting);
                Intrinsics.checkNotNullExpressionValue(reasonText, "getString(R.string.reaso\u2026lete_account_distracting)");
                // The localized text of the distracting reason is the key, and arg says whether
                // that reason is now chosen.
                viewModel.updateReasons(reasonText, arg);
                return;
            }
        }
    }

    public CheckChangeListener(int type, Object viewObj) {
        kind = type;
        target = viewObj;
    }
}
