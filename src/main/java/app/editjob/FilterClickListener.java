/*
 * Handles clicks for several screens, and the kind chosen at construction decides which cast of
 * host runs. Kind 1 opens the profile of the user behind a post's shared item. Kind 2 logs a
 * search filter event and opens the search drawer. Kind 0 starts the company job filter list. Any
 * other kind toggles whether the email layout's text is masked on the change-password screen. The
 * host must be the activity type its kind expects, or the cast throws ClassCastException. Paths
 * that need a lateinit binding or the analytics context throw UninitializedPropertyAccessException
 * while it is still unset.
 */
package app.editjob;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.analytics.Analytics;
import app.databinding.MainDrawerBinding;
import app.databinding.RegistrationFormBinding;
import app.misc.CoroutineLauncher;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.view.activity.BaseActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.User;
import com.normezo.R;
import com.normezo.v5.screens.main.jobs.CompanyJobFilterListActivity;
import com.normezo.v5.screens.main.jobs.JobFilterActivity;
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity;
import com.normezo.v5.screens.search.SearchResultsActivity;
import com.normezo.v5.screens.settings.password.ChangePasswordActivity;

import app.analytics.Analytics.Events;

public final class FilterClickListener implements View.OnClickListener {
    public final BaseActivity host;
    public final int kind;

    public FilterClickListener(BaseActivity activity, int type) {
        kind = type;
        host = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 1: {

                // Both stay null when the post or its shared item is missing, which leaves the
                // role empty below.
                User sharedUser = null;
                NewsFeedItemResponse shared = null;

                EditPostActivity activity = (EditPostActivity) host;
                int zeroValue = EditPostActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                NewsFeedItemResponse postData = activity.post;
                // Stays 0 when there is no post, no shared item, or no user on the shared item.
                int postDataId = 0;
                if (postData != null) {
                    shared = postData.getShared();
                } else {
                    shared = null;
                }
                if (shared != null && shared.getUser() != null) {
                    // The id is taken from the shared item's user, not from the post itself.
                    postDataId = shared.getUser().getId();
                }
                if (postData != null) {
                    shared = postData.getShared();
                }
                if (shared != null) {
                    sharedUser = shared.getUser();
                }

                // An empty role is passed when the shared user or its role is null.
                String role = "";
                if (sharedUser != null) {
                    String userRole = sharedUser.getRole();
                    if (userRole != null) {
                        role = userRole;
                    }
                }

                // The signed-in user's id is 0 if the repository returns no user, so the profile
                // call still gets a value.
                com.peldalix.normezo.entity.http.response.user.User currentUser = activity.getUserRepository().getUser(true);
                int currentUserId = 0;
                if (currentUser != null) {
                    currentUserId = currentUser.getId();
                }

                // Receives the shared user's id, the current user's id and the role, in that
                // order.
                CoroutineLauncher.openViewProfile(activity, postDataId, currentUserId, role);
                return;
            }
            default: {
                // Any kind other than 0, 1 and 2 lands here, so host must be a
                // ChangePasswordActivity.
                ChangePasswordActivity activity = (ChangePasswordActivity) host;
                int initialValue = ChangePasswordActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegistrationFormBinding binding = activity.binding;
                // The binding is lateinit and is read again before each step; each of those reads
                // throws if it is unset.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The layout's activated flag records whether the text is masked. A click
                    // while activated unmasks the text and clears the flag, and a click while not
                    // activated masks it and sets the flag.
                    if (binding.emailLayout.isActivated()) {
                        binding = activity.binding;
                        if (binding != null) {
                            binding.emailLayout.setActivated(false);
                            binding = activity.binding;
                            if (binding != null) {
                                // The off icon goes with the plain text shown in the next steps.
                                binding.emailLayout.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_password_toggle_off));
                                binding = activity.binding;
                                if (binding != null) {
                                    TextInputLayout layout = binding.emailLayout;
                                    if (layout != null) {
                                        EditText editText = layout.getEditText();
                                        if (editText != null) {
                                            // A null transformation shows the characters as typed,
                                            // and the caret is then put after the last character.
                                            editText.setTransformationMethod(null);
                                            editText.setSelection(editText.getText().length());
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        binding = activity.binding;
                        if (binding != null) {
                            binding.emailLayout.setActivated(true);
                            binding = activity.binding;
                            if (binding != null) {
                                // The on icon goes with the masked state set just above.
                                binding.emailLayout.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_password_toggle_on));
                                binding = activity.binding;
                                if (binding != null) {
                                    TextInputLayout layout = binding.emailLayout;
                                    if (layout != null) {
                                        EditText editText = layout.getEditText();
                                        if (editText != null) {
                                            // Masks the characters with the platform password
                                            // transformation and keeps the caret at the end of the
                                            // text.
                                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                            editText.setSelection(editText.getText().length());
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
            }

            case 2: {

                SearchResultsActivity activity;
                activity = (SearchResultsActivity) (Object) host;
                int defaultFlag = SearchResultsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Analytics.context must be set before this click; otherwise the exception is
                // thrown and no event call is made.
                Context context = Analytics.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The event call comes before the binding check, so it is made even when the
                // binding is unset and the drawer step throws.
                Events.trackEvent("search_filter");
                MainDrawerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The drawer is opened only after both checks pass.
                binding.drawerLayout.open();
                return;
            }
            case 0: {

                JobFilterActivity activity = (JobFilterActivity) host;
                int defaultValue = JobFilterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Starts the company job filter list from the job filter screen, with no extras.
                Intent intent = new Intent((Context) activity, CompanyJobFilterListActivity.class);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
