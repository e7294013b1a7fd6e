/*
 * Click listener shared by many screens. The case index fixed at construction picks one of nine
 * actions, and the target must be of the type that case casts it to, or the click throws
 * ClassCastException. Each case reads fields of its target and then forwards the click to a
 * listener or callback held there, posts view-model state, validates a form, or opens another
 * screen. Indexes 0 to 7 each have their own case, and any other value falls through to the
 * group-exclusive confirm action.
 */
package app.ui.callbacks3;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.Unit;

import app.di.SingleUseValue;
import app.di3.Utils;
import app.login.LoginDialog;
import app.editjob.UpdateJobPostCoroutine;
import app.feed.reaction.ReactionRedirect;
import app.misc.AppState;
import app.misc.CoroutineLauncher;
import app.model.enums.ContentType;
import app.education.EducationPresenter;
import app.report.GroupExclusiveDialogFragment;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;
import app.util.ViewUtils;

import bridge.ConnectionListener;

import com.normezo.R;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.error.NetworkErrorActivity;
import com.normezo.v5.screens.home.BoxImageItem;
import com.normezo.v5.screens.home.CarouselSectionItem;
import com.normezo.v5.screens.login.LoginSignupActivity;
import com.normezo.v5.screens.main.filters.FilterTopicSection;
import com.normezo.v5.screens.main.jobs.EditJobActivity;
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.register.RegisterStep1Activity;
import com.normezo.v5.screens.search.cpd.CpdFilterSection;
import com.normezo.view.widget.MultiSpinner;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the action that onClick runs. It never changes after construction.
     */
    public final int caseIndex;
    /**
     * The screen, item, section or dialog the chosen case acts on. Its runtime type must match
     * that case's cast.
     */
    public final Object target;

    public ButtonClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only the job-edit case reads this value. It starts at 1 and drops to 0 when no user type
        // is checked in the spinner.
        int hasSelection = 1;
        switch (this.caseIndex) {
            case 0:
                ActionPlatformDialog dialog = (ActionPlatformDialog) this.target;
                // Wraps Unit in a SingleUseValue and posts it to the close event of the dialog's
                // view model.
                dialog.getViewModel().closeEvent.setValue(new SingleUseValue<>(Unit.INSTANCE));
                return;
            case 1:
                BoxImageItem boxImageItem = (BoxImageItem) this.target;
                CarouselSectionItem.Listener listener = boxImageItem.listener;
                // When no listener is set, the click does nothing.
                if (listener != null) {
                    listener.onItemClick(boxImageItem.getItem());
                    return;
                }
                return;
            case 2:
                LoginSignupActivity loginSignupActivity = (LoginSignupActivity) this.target;
                // Dismisses any loading dialog, removes the cached ExtrasRegisterDetail key, and
                // then opens the first registration step.
                LoginDialog loadingDialog = loginSignupActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loginSignupActivity.getAppCache().removeKeys("ExtrasRegisterDetail");
                loginSignupActivity.startActivity(new Intent(loginSignupActivity, RegisterStep1Activity.class));
                return;
            case 3:
                FilterTopicSection filterTopicSection = (FilterTopicSection) this.target;
                // The listener is told to reset first, and then the section reports a result with
                // Unit. The listener must not be null.
                filterTopicSection.listener.onReset();
                filterTopicSection.onResult(Unit.INSTANCE);
                return;
            case 4:
                EditJobActivity editJobActivity = (EditJobActivity) this.target;
                // The checks run in a fixed order and stop at the first failure: position,
                // company, selected locations, description, network, user types. Each field
                // failure shows a short message, with rlMain passed to the toast helper, so only
                // one problem is reported per click.
                if (ViewUtils.isBlank((EditText) editJobActivity.findCachedViewById(R.id.etPosition))) {
                    ToastUtils.showMessage(editJobActivity, R.string.error_required_position, Toast.LENGTH_SHORT, Integer.valueOf(R.id.rlMain));
                    return;
                }
                if (ViewUtils.isBlank((AutoCompleteTextView) editJobActivity.findCachedViewById(R.id.actvCompany))) {
                    ToastUtils.showMessage(editJobActivity, R.string.error_required_company, Toast.LENGTH_SHORT, Integer.valueOf(R.id.rlMain));
                    return;
                } else if (AppState.INSTANCE.getSelectedLocations().isEmpty()) {
                    ToastUtils.showMessage(editJobActivity, R.string.required_job_location, Toast.LENGTH_SHORT, Integer.valueOf(R.id.rlMain));
                    return;
                } else {
                    if (ViewUtils.isBlank((EditText) editJobActivity.findCachedViewById(R.id.etDescription))) {
                        ToastUtils.showMessage(editJobActivity, R.string.required_description, Toast.LENGTH_SHORT, Integer.valueOf(R.id.rlMain));
                        return;
                    } else if (!NetworkUtils.isConnected(editJobActivity)) {
                        // Without a connection, the network error screen opens and nothing is
                        // saved.
                        editJobActivity.startActivity(new Intent(editJobActivity, NetworkErrorActivity.class));
                        return;
                    } else {
                        // At least one user type must be checked in the spinner.
                        boolean[] items = ((MultiSpinner) editJobActivity.findCachedViewById(R.id.spinnerUserType)).getSelectedItems();
                        // Finds the first checked flag. With {false, true} it stops at index 1 and
                        // hasSelection stays 1. With all flags false, or an empty array, it sets
                        // hasSelection to 0.
                        int length = items.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                hasSelection = 0;
                                break;
                            } else if (items[index]) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        // When nothing is checked, the spinner is opened for the user instead of
                        // showing an error.
                        if (hasSelection == 0) {
                            ((MultiSpinner) editJobActivity.findCachedViewById(R.id.spinnerUserType)).performClick();
                            return;
                        } else if (editJobActivity.selectedUserTypes.isEmpty()) {
                            ToastUtils.showMessage(editJobActivity, R.string.error_required_usertype, Toast.LENGTH_SHORT, Integer.valueOf(R.id.rlMain));
                            return;
                        } else {
                            editJobActivity.updateJobPost();
                            return;
                        }
                    }
                }
            case 5:
                EditPostActivity editPostActivity = (EditPostActivity) this.target;
                // The flag is set before the mention starts. The mention begins at the caption's
                // selection end, which is the caret position.
                editPostActivity.mentionRequested = true;
                SocialAutoCompleteTextView socialAutoCompleteTextView = editPostActivity.binding.captionInput;
                socialAutoCompleteTextView.startMention(socialAutoCompleteTextView.getSelectionEnd());
                return;
            case 6:
                TextItem textItem = (TextItem) this.target;
                ConnectionListener connectionListener = textItem.connectionListener;
                if (connectionListener != null) {
                    // Sends a redirect for this post's id, typed as ContentType.POST, only when a
                    // connection listener is set.
                    connectionListener.onItemChanged(new ReactionRedirect(textItem.getPostId(), ContentType.POST));
                    return;
                }
                return;
            case 7:
                CpdFilterSection cpdFilterSection = (CpdFilterSection) this.target;
                // Forwards the apply click to the section's listener, which must not be null.
                cpdFilterSection.listener.onApplyClick();
                return;
            default:
                // Reached by every index other than 0 to 7. It confirms through the fragment's
                // callback only when one is set.
                GroupExclusiveDialogFragment groupExclusiveDialogFragment = (GroupExclusiveDialogFragment) this.target;
                GroupExclusiveDialogFragment.OnConfirmListener onConfirmListener = groupExclusiveDialogFragment.callback;
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                    return;
                }
                return;
        }
    }
}
