/*
 * Serves two unrelated callbacks through one class: as an RxJava Consumer it handles a login error
 * for a LoginDialog, and as a LiveData Observer it renders a loaded page profile. The two fields
 * are cast to different types in each method (LoginDialog and BaseActivity in accept,
 * ViewPageProfileActivity and User in onChanged). An instance therefore works only for the method
 * that matches the pair it was built with.
 */
package app.login;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.data.Profile;
import app.model.AppError;
import com.normezo.view.activity.BaseActivity;
import app.utils.ErrorMessenger;


import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageDescriptionSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageHeaderSectionItem;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;

public final class ProfileLoadHandler implements io.reactivex.functions.Consumer, Observer {

    public final Object receiver;
    public final Object captured;

    public ProfileLoadHandler(Object obj, Object obj2) {
        receiver = obj;
        captured = obj2;
    }

    @Override
    public final void accept(Object obj) {
        LoginDialog loginDialog = (LoginDialog) receiver;
        BaseActivity baseActivity = (BaseActivity) captured;
        AppError appError = (AppError) obj;
        LoginDialog.Listener listener = loginDialog.getListener();
        if (listener != null) {
            listener.onLoginFailed(loginDialog, appError);
        }
        // Whatever the code, the error label is shown, every input, button and link is unlocked,
        // and the submit text is reset before a message is chosen.
        loginDialog.binding.tvError.setVisibility(View.VISIBLE);
        loginDialog.binding.tietUsername.setEnabled(true);
        loginDialog.binding.tietPassword.setEnabled(true);
        loginDialog.binding.btnSubmit.setEnabled(true);
        loginDialog.binding.btnCancel.setEnabled(true);
        loginDialog.binding.tvForgotPassword.setClickable(true);
        loginDialog.binding.tvSignUp.setClickable(true);
        loginDialog.binding.btnSubmit.setText(R.string.btn_submit);
        // Branches on the error code's enum ordinal, so reordering that enum changes which case
        // runs. Ordinals 1 and 124 leave the label text as it is, 2 sets the incorrect-credentials
        // text, 148 and 151 set the generic one, and others go to ErrorMessenger.
        switch (appError.getCode().ordinal()) {
            case 1:
            case 124: {
                return;
            }
            case 2: {
                loginDialog.binding.tvError.setText(R.string.error_login_incorrect_credentials);
                return;
            }
            case 148:
            case 151: {
                loginDialog.binding.tvError.setText(R.string.error_an_error_occured);
                return;
            }
            default: {
                ErrorMessenger.showError(baseActivity, appError);
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ViewPageProfileActivity viewPageProfileActivity = (ViewPageProfileActivity) receiver;
		User mainUser = (User) captured;
		Profile profile = (Profile) obj;
        Toolbar toolbar = viewPageProfileActivity.binding.toolbar.toolbar;
        // The profile counts as the user's own only when a main user is given and its id equals
        // the profile user's id. A null main user always means someone else's profile, titled by
        // first name, or empty when that is null.
        boolean isOwnProfile = mainUser != null && profile.getUser().getId() == mainUser.getId();
        String firstName = "";
        if (isOwnProfile) {
            firstName = viewPageProfileActivity.getString(R.string.titles_your_profile);
        } else {
            String str = profile.getUser().getFirstName();
			if (str != null) {
				firstName = str;
			}
        }
        toolbar.setTitle(firstName);
        // The list is cleared and rebuilt so that a repeated emission does not stack sections; the
        // header always comes first.
        viewPageProfileActivity.profileAdapter.clearItems();
        viewPageProfileActivity.profileAdapter.addItems(new PageHeaderSectionItem(profile, viewPageProfileActivity.userActionListener));
        String description = profile.getUser().getDescription();
        // A description section is added only for non-blank text: null, empty or whitespace-only
        // text, such as three spaces, adds none.
        if (!(description == null || kotlin.text.StringsKt.isBlank(description))) {
            String currentDescription = profile.getUser().getDescription();
            viewPageProfileActivity.profileAdapter.addItems(
                new PageDescriptionSectionItem(
                    currentDescription != null ? currentDescription : ""
                )
            );
        }
        // Stops the pull-to-refresh spinner once the data is drawn.
        viewPageProfileActivity.binding.swipeRefresh.setRefreshing(false);
    }
}
