/*
 * Routes one click to one of nine screen actions, picked by the index fixed at construction. The
 * stored target is cast to the type that case expects, so index and target must be created as a
 * matching pair or the click throws ClassCastException. Each case reads what it needs from its
 * target (a listener, a view binding, a view model), acts, and returns, so only one branch runs
 * per click. Indices 0 through 7 have their own cases, and any other value, including negatives,
 * falls to the post-sharing branch. The clicked View argument is never read.
 */
package app.groups3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.login.LoginDialog;
import app.misc.CoroutineLauncher;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.newsfeed.PostUploadDialog;
import app.profile.email.ChangeEmailActionKt;
import app.profile.email.ChangeEmailViewModel;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import feedback.FeedbackSuccessDialog;
import kotlin.Pair;

import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.main.MainActivity;
import com.normezo.v5.screens.main.notification.NotificationsFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.search.SearchResultsV2Activity;
import com.normezo.view.activity.PostShareActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0..7 reaches the default branch.
     */
    public final int caseIndex;
    /**
     * The dialog or screen the chosen branch acts on; its runtime type must match the case or the
     * cast fails.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mismatched pair only fails on the first click.
     */
    public NavigationClickListener(int index, Object value) {
        this.caseIndex = index;
        this.target = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean valid = true;
        NotificationsFragment notificationsFragment = null;
        switch (this.caseIndex) {
            case 0:
                GroupJoinDialog groupJoinDialog = (GroupJoinDialog) this.target;
                // The listener is told first and the dialog is dismissed after; a null listener
                // still gets the dismiss.
                GroupJoinDialog.GroupJoinListener groupJoinListener = groupJoinDialog.listener;
                if (groupJoinListener != null) {
                    groupJoinListener.onJoinClicked();
                }
                groupJoinDialog.dismiss();
                return;
            case 1:
                LoginDialog loginDialog = (LoginDialog) this.target;
                int loginFlag = LoginDialog.DEFAULT_FLAG;
                // Dismissal comes before the callback, so onCloseClicked receives a dialog that is
                // already dismissed.
                loginDialog.dismiss();
                LoginDialog.Listener loginListener = loginDialog.listener;
                if (loginListener != null) {
                    loginListener.onCloseClicked(loginDialog);
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                int mainFlag = MainActivity.MAIN_FLAG;
                // Only the pager page at position 3 is looked up; if it is null or not a
                // NotificationsFragment, the reference stays null and the click does nothing.
                Fragment page = mainActivity.viewPagerAdapter.getFragment(3);
                if (page instanceof NotificationsFragment) {
                    notificationsFragment = (NotificationsFragment) page;
                }
                if (notificationsFragment != null) {
                    notificationsFragment.refresh();
                }
                return;
            case 3:
                PostUploadDialog postUploadDialog = (PostUploadDialog) this.target;
                int uploadFlag = PostUploadDialog.INITIAL_VALUE;
                // Unlike case 0, this branch leaves the dialog open and only forwards the click.
                PostUploadDialog.UploadListener uploadListener = postUploadDialog.listener;
                if (uploadListener != null) {
                    uploadListener.onButtonClicked();
                }
                return;
            case 4:
                FeedbackSuccessDialog feedbackSuccessDialog = (FeedbackSuccessDialog) this.target;
                int feedbackFlag = FeedbackSuccessDialog.DEFAULT_VALUE;
                FeedbackSuccessDialog.SuccessDialogCallbacks callbacks = feedbackSuccessDialog.listener;
                if (callbacks != null) {
                    callbacks.onProfileRefresh();
                }
                return;
            case 5:
                EditBasicProfileActivity editBasicProfileActivity = (EditBasicProfileActivity) this.target;
                int profileFlag = EditBasicProfileActivity.NO_VALUE;
                // Without a network the location dialog is not opened, and a NetworkError message
                // is shown on the activity instead.
                if (JvmTypeUtils.isNetworkAvailable(editBasicProfileActivity)) {
                    // The view model's current country is passed as the dialog's starting value.
                    editBasicProfileActivity.showLocationDialog(LocationItem.LocationType.Country, editBasicProfileActivity.getEditBasicProfileViewModel().getCountry(), "", "");
                } else {
                    ErrorMessenger.showError(editBasicProfileActivity, new AppError(ErrorCode.NetworkError, null, null, 6));
                }
                return;
            case 6:
                ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) this.target;
                int emailFlag = ChangeEmailActivity.DEFAULT_FLAG;
                // When no user is returned, the id logged below falls back to 0.
                User user = changeEmailActivity.getUserManager().getUser(true);
                int userId = user != null ? user.getId() : 0;
                String email = String.valueOf(changeEmailActivity.binding.inputField.getText());
                Pair[] params = new Pair[2];
                params[0] = new Pair<>("user_id", userId);
                params[1] = new Pair<>("email", email);
                // The event is logged before validation, so empty or malformed entries are logged
                // too.
                Analytics.INSTANCE.logEvent("change_email", kotlin.collections.MapsKt.mapOf(params));
                ChangeEmailViewModel changeEmailViewModel = changeEmailActivity.getViewModel();
                // Checks run in order: empty text gives EmailRequired, and non-empty text that
                // fails the address pattern gives EmailFormatNotValid; for example "abc" has no
                // "@" and fails the pattern.
                if (email.length() == 0) {
                    changeEmailViewModel.getErrorMessage().setValue(new AppError(ErrorCode.EmailRequired, null, null, 6));
                    valid = false;
                } else if (!androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                    changeEmailViewModel.getErrorMessage().setValue(new AppError(ErrorCode.EmailFormatNotValid, null, null, 6));
                    valid = false;
                }
                if (valid) {
                    // A valid address first resets the shown error to ErrorCode.None, then hands
                    // the address to changeEmail.
                    changeEmailViewModel.getErrorMessage().setValue(new AppError(ErrorCode.None, null, null, 6));
                    CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(changeEmailViewModel);
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    ChangeEmailActionKt.changeEmail(changeEmailViewModel, email);
                }
                return;
            case 7:
                SearchResultsV2Activity searchActivity = (SearchResultsV2Activity) this.target;
                int searchFlag = SearchResultsV2Activity.DEFAULT_FLAG;
                // The view is cleared before the search runs, so the search uses the keyword the
                // activity already holds as current.
                searchActivity.searchView.clear();
                searchActivity.searchWithCurrentKeyword();
                return;
            default:
                PostShareActivity postShareActivity = (PostShareActivity) this.target;
                int shareFlag = PostShareActivity.DEFAULT_INT;
                // The flag is set before the caption is touched, then the selection is handled at
                // the caption's current selection end.
                postShareActivity.isPosting = true;
                SocialAutoCompleteTextView socialAutoCompleteTextView = postShareActivity.binding.captionText;
                socialAutoCompleteTextView.handleSelection(socialAutoCompleteTextView.getSelectionEnd());
                return;
        }
    }
}
