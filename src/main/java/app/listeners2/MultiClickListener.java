/*
 * Routes clicks for a second set of screens through one View.OnClickListener, using the same
 * scheme: the constructor stores an action number and a target object, and onClick casts the
 * target to the type its branch expects and acts on it. Numbers 0 to 4 open news through a deep
 * link, start a feed search for a group, reset job-filter labels, stop profile editing and forward
 * a click to a dialog's continue button. Every other number toggles password visibility on the
 * change-password form. A target of the wrong type fails with ClassCastException at click time.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;


import com.normezo.R;
import com.normezo.v5.screens.contentnotfound.ContentNotFoundActivity;
import com.normezo.v5.screens.main.group.GroupActivityV2;
import com.normezo.v5.screens.main.jobs.JobFilterActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileAboutSectionItem;
import com.normezo.v5.screens.search.SearchLandingActivity;
import com.normezo.v5.screens.settings.password.ChangePasswordActivity;
import com.normezo.view.activity.RouterActivity;

import app.countries.CountrySelectDialog;

import app.databinding.RegistrationFormBinding;
import app.databinding.SearchBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.misc.AppState;

import kotlin.Unit;

import app.profile.edit.UserActionListener;

import androidx.core.content.ContextCompat;

import app.search.SearchTask;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; fixed for the life of the listener.
     */
    public final int actionId;
    /**
     * The object acted on, cast in each branch to the type that branch needs.
     */
    public final Object target;

    public MultiClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any actionId outside 0 to 4, negative ones included, reaches default and expects a
        // ChangePasswordActivity.
        switch (this.actionId) {
            case 0:
                ContentNotFoundActivity contentNotFoundActivity = (ContentNotFoundActivity) this.target;
                int i = ContentNotFoundActivity.DEFAULT_INDEX;
                // Throws NullPointerException for a null target before any intent is built.
                Intrinsics.checkNotNullParameter(contentNotFoundActivity, "this$0");
                // RouterActivity is started with a fixed news deep-link URI as its data, so the
                // user lands on news through the same kind of intent data a deep link carries.
                Intent intent = new Intent(contentNotFoundActivity, (Class<?>) RouterActivity.class);
                intent.setData(Uri.parse("app://deeplink.example/news"));
                contentNotFoundActivity.startActivity(intent);
                break;
            case 1:
                GroupActivityV2 groupActivityV2 = (GroupActivityV2) this.target;
                int i2 = GroupActivityV2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(groupActivityV2, "this$0");
                int i3 = SearchLandingActivity.defaultValue;
                SearchTask.SearchType searchType = SearchTask.SearchType.FEED;
                // The group name is both the search title and the argument of the hint format. For
                // example, a group named Pharmacy gives the hint_search text with "Pharmacy"
                // filled in.
                String string = groupActivityV2.getGroupName();
                String string2 = groupActivityV2.getString(R.string.hint_search, string);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.hint_search, name)");
                String string3 = groupActivityV2.getString(R.string.newsfeed_search_filter_by_topics);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.newsf…_search_filter_by_topics)");
                // The list holds only this group's id and is handed to createIntent together with
                // a bundle whose ExtrasHideShareOnNewsfeed flag is true.
                List userTags = kotlin.collections.CollectionsKt.listOf(groupActivityV2.groupId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("ExtrasHideShareOnNewsfeed", true);
                Unit unit = Unit.INSTANCE;
                groupActivityV2.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(groupActivityV2, searchType, string, "FEED", string2, string3, userTags, bundle));
                break;
            case 2:
                JobFilterActivity jobFilterActivity = (JobFilterActivity) this.target;
                int i4 = JobFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(jobFilterActivity, "this$0");
                SearchBinding searchBinding = jobFilterActivity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Sets the subtitle to the location hint, clears the applied-jobs set in the
                // shared AppState, then hides the microphone icon; the set is global, so other
                // screens that read it also see it empty.
                searchBinding.subtitleText.setText(jobFilterActivity.getString(R.string.hint_profile_location));
                AppState.appliedJobs.clear();
                SearchBinding searchBinding2 = jobFilterActivity.binding;
                if (searchBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                searchBinding2.micIcon.setVisibility(View.GONE);
                break;
            case 3:
                EditProfileAboutSectionItem editProfileAboutSectionItem = (EditProfileAboutSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileAboutSectionItem, "this$0");
                // getEditor may return null, in which case the click does nothing.
                UserActionListener userActionListener = editProfileAboutSectionItem.getEditor();
                if (userActionListener != null) {
                    userActionListener.onStop();
                }
                break;
            case 4:
                CountrySelectDialog countrySelectDialog = (CountrySelectDialog) this.target;
                int i5 = CountrySelectDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(countrySelectDialog, "this$0");
                // Forwards to the continue button through performClick, so that button's own
                // listener runs here too and no logic is duplicated.
                countrySelectDialog.binding.btnContinue.performClick();
                break;
            default:
                // Toggles whether the confirm-password field shows its text; confirmLayout's
                // activated flag holds the state, and activated means masked.
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                int i6 = ChangePasswordActivity.initialValue;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                // binding is late-initialized; this read and each later one throws
                // UninitializedPropertyAccessException if the activity has not set it yet.
                RegistrationFormBinding registrationFormBinding = changePasswordActivity.binding;
                if (registrationFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A masked field (activated true) takes this branch and ends unmasked with the off
                // icon. An unmasked field (activated false) takes else and ends masked with the on
                // icon, so each click reverses the one before.
                if (registrationFormBinding.confirmLayout.isActivated()) {
                    RegistrationFormBinding registrationFormBinding2 = changePasswordActivity.binding;
                    if (registrationFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registrationFormBinding2.confirmLayout.setActivated(false);
                    RegistrationFormBinding registrationFormBinding3 = changePasswordActivity.binding;
                    if (registrationFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registrationFormBinding3.confirmLayout.setEndIconDrawable(ContextCompat.getDrawable(changePasswordActivity, R.drawable.ic_password_toggle_off));
                    RegistrationFormBinding registrationFormBinding4 = changePasswordActivity.binding;
                    if (registrationFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getEditText can return null; then only the flag and icon change.
                    EditText editText = registrationFormBinding4.confirmLayout.getEditText();
                    if (editText != null) {
                        // A null transformation method shows the raw characters.
                        editText.setTransformationMethod(null);
                        // Setting the selection to the text length puts the cursor after the last
                        // character, for example position 8 for an eight-character password,
                        // whatever the display change did to it.
                        editText.setSelection(editText.getText().length());
                    }
                } else {
                    RegistrationFormBinding registrationFormBinding5 = changePasswordActivity.binding;
                    if (registrationFormBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registrationFormBinding5.confirmLayout.setActivated(true);
                    RegistrationFormBinding registrationFormBinding6 = changePasswordActivity.binding;
                    if (registrationFormBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    registrationFormBinding6.confirmLayout.setEndIconDrawable(ContextCompat.getDrawable(changePasswordActivity, R.drawable.ic_password_toggle_on));
                    RegistrationFormBinding registrationFormBinding7 = changePasswordActivity.binding;
                    if (registrationFormBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText2 = registrationFormBinding7.confirmLayout.getEditText();
                    if (editText2 != null) {
                        // PasswordTransformationMethod masks each character, and the cursor is
                        // again placed at the end.
                        editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editText2.setSelection(editText2.getText().length());
                    }
                }
                break;
        }
    }
}
