/*
 * Routes a View click to one of several screen handlers, chosen by an integer click type fixed at
 * construction. Each instance pairs that type with an owner object. onClick casts the owner to the
 * screen class its case expects, then works on it: it dismisses dialogs and notifies listeners,
 * opens search screens with intent extras built from the owner's state, shows popup or chooser
 * menus, validates form input before starting work, or opens a drawer. Each case casts without
 * checking, so the owner's type must match the click type or a ClassCastException is thrown at
 * click time. Click types below 0 or above 8 reach the default case, which expects a
 * SearchResultsV2Activity.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;

import kotlin.collections.EmptyList;

import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.MainActivity;
import com.normezo.v5.screens.main.cpd.DownloadedCpdActivity;
import com.normezo.v5.screens.main.cpd.DownloadedCpdMenuItemListener;
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity;
import com.normezo.v5.screens.search.SearchActivity;
import com.normezo.v5.screens.search.SearchLandingActivity;
import com.normezo.v5.screens.search.SearchResultsV2Activity;

import app.model.enums.ConnectionFilter;
import app.model.enums.HomeScreenType;

import app.validation.errors.ErrorCode;

import feedback.FeedbackSuccessDialog;

import java.util.List;

import app.misc.CoroutineLauncher;
import app.misc.JvmTypeUtils;

import app.model.AppError;

import app.newsfeed.NewsFeedFragment;
import app.newsfeed.PostUploadDialog;

import password.ForgotPasswordJob;
import password.ForgotPasswordViewModel;

import androidx.core.util.PatternsCompat;

import app.newsfeed2.ChooserDialog;

import app.search.SearchTask;

import tracking.EventTracker;

import app.utils.ErrorMessenger;

/**
 * One class serves as the listener for many unrelated buttons. Its whole state is the clickType
 * and owner pair, and that pair never changes after construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 8 map to specific screens, and any other value goes
     * to the search-results drawer.
     */
    private final int clickType;
    /**
     * The screen or dialog whose fields and methods the selected branch uses. It is held as Object
     * and cast separately in each case.
     */
    private final Object owner;

    /**
     * Both values are stored without validation, so a wrong owner for the given clickType only
     * surfaces when the view is clicked.
     */
    public ClickDispatcher(int clickType, Object owner) {

        this.clickType = clickType;
        this.owner = owner;
    }

    /**
     * The clicked view v is never read; everything the handler needs comes from the two stored
     * fields.
     */
    @Override
    public final void onClick(View v) {

        // clickType selects which screen's handler runs; owner is that screen
        switch (clickType) {

            // Forgot-password action in the login dialog. The dialog is dismissed and its loading
            // helper hidden first, and only then is the listener handed the dialog. With a null
            // listener the click simply closes the dialog.
            case 0:
                LoginDialog dialog = (LoginDialog) owner;
                LoginDialog.Listener listener;

                dialog.dismiss();
                dialog.loadingHelper.hide();

                listener = dialog.listener;
                if (listener != null)
                    listener.onForgotPassword(dialog);

                break;

            case 1:
                MainActivity mainActivity = (MainActivity) owner;

                {
                    // The action depends on the visible ViewPager page. Page 2 opens connection
                    // search, page 1 opens group feed search if that tab is enabled, and every
                    // other page opens SearchActivity.
                    switch (((ViewPager) mainActivity.findCachedViewById(R.id.vpMain)).getCurrentItem()) {

                        default:
                            // For example, on page 0 or 3 the current home screen type's value is
                            // passed to SearchActivity under ExtrasType.
                            HomeScreenType type = mainActivity.homeScreenType;

                            Intent intent = new Intent(mainActivity, SearchActivity.class);
                            intent.putExtra("ExtrasType", type.getValue());
                            mainActivity.startActivity(intent);

                            break;


                        case 2:
                            ConnectionFilter connectionType = mainActivity.connectionType;

                            String title;

                            // FOLLOWING and FOLLOWERS each get their own title string; any other
                            // filter falls back to the discover title.
                            switch (connectionType) {

                                case FOLLOWING:
                                    title = mainActivity.getString(R.string.connections_following);
                                    break;

                                case FOLLOWERS:
                                    title = mainActivity.getString(R.string.connections_followers);
                                    break;

                                default:
                                    title = mainActivity.getString(R.string.connections_discover);
                                    break;
                            }

                            String hint = null;

                            // For following and followers the hint embeds the title just chosen,
                            // formatted through hint_search; any other filter uses a fixed
                            // discover hint instead.
                            switch (mainActivity.connectionType) {

                                case FOLLOWING:
                                    hint = mainActivity.getString(R.string.hint_search, title);
                                    break;

                                case FOLLOWERS:
                                    hint = mainActivity.getString(R.string.hint_search, title);
                                    break;

                                default:
                                    hint = mainActivity.getString(R.string.hint_search_discover);
                                    break;
                            }

                            GroupResponse groupResponse = mainActivity.getUserPreferences().getGroup();

                            // The user's group id becomes a one-element filter list. If there is
                            // no group, or its id is null, the list is empty.
                            Integer groupId = groupResponse != null ? groupResponse.getId() : null;
                            List list = groupId == null ? EmptyList.INSTANCE : kotlin.collections.CollectionsKt.listOf(groupId);

                            int i = SearchLandingActivity.defaultValue;
                            Bundle extras = new Bundle();
                            // These extras travel in the intent alongside the typed arguments
                            // passed to createIntent.
                            extras.putString("ExtrasFeedHeaderType", "Group");
                            extras.putString("ExtrasTopicSectionLabel", mainActivity.getString(R.string.all_interests));
                            // The arguments are, in order: search type CONNECTION, title, the
                            // filter's enum name, hint, filter label, group id list, and extras.
                            mainActivity.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(
                                    mainActivity,
                                    SearchTask.SearchType.CONNECTION,
                                    title,
                                    mainActivity.connectionType.name(),
                                    hint,
                                    mainActivity.getString(R.string.home_connection_search_filter_by_interests),
                                    list,
                                    extras));

                            break;

                        case 1:
                            // Group search only opens when the remote tab config for the cached
                            // locale lists "groups"; otherwise clicking on this page does nothing.
                            if (mainActivity.remoteConfig.getNavigationTabsConfig(mainActivity.appCache.getLocale()).getTabs().contains("groups")) {
                                Bundle feedExtras = new Bundle();
                                // Unlike connection search, sharing is hidden on the results and
                                // no filter ids are passed, only an empty list.
                                feedExtras.putBoolean("ExtrasHideShareOnNewsfeed", true);
                                feedExtras.putString("ExtrasFeedHeaderType", "Group");
                                mainActivity.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(
                                        mainActivity,
                                        SearchTask.SearchType.FEED,
                                        mainActivity.getString(R.string.home_bottom_nav_groups),
                                        mainActivity.connectionType.name(),
                                        mainActivity.getString(R.string.hint_search, mainActivity.getString(R.string.home_bottom_nav_groups)),
                                        mainActivity.getString(R.string.newsfeed_search_filter_by_topics),
                                        kotlin.collections.CollectionsKt.<Integer>emptyList(),
                                        feedExtras));
                            }

                            break;
                    }

                    // Ends case 1 after the inner switch. Without this break, control would fall
                    // into case 2 and cast a MainActivity to DownloadedCpdActivity.
                    break;
                }


            case 2:
                DownloadedCpdActivity cpdActivity = (DownloadedCpdActivity) owner;

                {
                    // The popup is anchored to the options button. Its item clicks go to a
                    // listener bound to the same activity, which receives the delete menu's
                    // choices.
                    PopupMenu popup = new PopupMenu(cpdActivity, (ImageButton) cpdActivity.findCachedViewById(R.id.btnOptions));
                    popup.getMenuInflater().inflate(R.menu.menu_delete_download, popup.getMenu());
                    popup.setOnMenuItemClickListener(new DownloadedCpdMenuItemListener(cpdActivity));
                    popup.show();

                    break;
                }


            case 3:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) owner;

                {
                    // Reloads the group list through the fragment's view model. Nothing else on
                    // the fragment is touched.
                    newsFeedFragment.getGroupListViewModel().refresh();

                    break;
                }


            case 4:
                PostUploadDialog postUploadDialog = (PostUploadDialog) owner;

                {
                    // The upload listener is told to continue first; after that the close button
                    // is made visible, whether or not a listener was set.
                    PostUploadDialog.UploadListener listener2 = postUploadDialog.listener;
                    if (listener2 != null)
                        listener2.onContinue();

                    ImageButton imageButton = (ImageButton) postUploadDialog.findViewById(R.id.img_btn_close);
                    imageButton.setVisibility(View.VISIBLE);

                    break;
                }


            case 5:
                NewDiscussionPostActivity newDiscussionPostActivity = (NewDiscussionPostActivity) owner;

                {
                    // A new chooser is built on every click and stored as the activity's bottom
                    // sheet, replacing any earlier reference. The activity's picker listener is
                    // attached before show is called.
                    ChooserDialog chooserDialog = new ChooserDialog(newDiscussionPostActivity);
                    ChooserDialog.Listener listener3 = newDiscussionPostActivity.pickerOptionListener;

                    newDiscussionPostActivity.bottomSheetDialog = chooserDialog;
                    chooserDialog.listener = listener3;
                    chooserDialog.show();

                    break;
                }


            case 6:
                FeedbackSuccessDialog feedbackSuccessDialog = (FeedbackSuccessDialog) owner;

                {
                    // The close button only notifies the callbacks and does not dismiss the dialog
                    // here, so with a null listener the click has no effect.
                    FeedbackSuccessDialog.SuccessDialogCallbacks callbacks = feedbackSuccessDialog.listener;
                    if (callbacks != null) callbacks.onClose();

                    break;
                }


            case 7:
                EditBasicProfileActivity profileActivity = (EditBasicProfileActivity) owner;

                {
                    // The flag stays true only if both country and province are non-empty. Each
                    // missing value sets its own error, so both errors can show at once.
                    boolean hasModified = true;

                    if (profileActivity.getEditBasicProfileViewModel().getCountry().length() == 0)
                    {
                        profileActivity.binding.bodyLayout.setError(profileActivity.getString(R.string.error_required_country));
                        hasModified = false;
                    }

                    if (profileActivity.getEditBasicProfileViewModel().getProvince().length() == 0)
                    {
                        profileActivity.binding.timeLayout.setError(profileActivity.getString(R.string.error_required_province));
                        hasModified = false;
                    }

                    // With both values present, the old error text is cleared. If the network is
                    // available, the city picker opens scoped to the chosen country and province,
                    // along with the current city; if not, a network error is shown instead.
                    if (hasModified) {
                        profileActivity.binding.timeLayout.setError("");
                        profileActivity.binding.titleLayout.setError("");
                        if (JvmTypeUtils.isNetworkAvailable(profileActivity)) {
                            profileActivity.showLocationDialog(LocationItem.LocationType.City,
                                    profileActivity.getEditBasicProfileViewModel().getCountry(),
                                    profileActivity.getEditBasicProfileViewModel().getProvince(),
                                    profileActivity.getEditBasicProfileViewModel().getCity());
                        } else {
                            ErrorMessenger.showError(profileActivity, new AppError(ErrorCode.NetworkError, null, null, 6));
                        }
                    }
                    break;
                }


            case 8:
                ForgotPasswordActivity passwordActivity = (ForgotPasswordActivity) owner;

                {
                    // The previous error is cleared and the error state disabled before the new
                    // input is checked, so a stale message does not stay visible.
                    passwordActivity.binding.usernameLayout.setError("");

                    passwordActivity.binding.usernameLayout.setErrorEnabled(false);

                    ForgotPasswordViewModel viewModel = passwordActivity.getViewModel();
                    String input = String.valueOf(passwordActivity.binding.usernameEdit.getText());

                    // The input is checked in order. Empty text reports EmailRequired, text that
                    // fails the email pattern reports EmailFormatNotValid, and only a matching
                    // address goes on to the reset job.
                    boolean isEmpty = false;

                    if (input.length() == 0)
                        isEmpty = true;

                    if (isEmpty)
                        viewModel.getErrorEvent().setValue(new ForgotPasswordViewModel.Failure(null, ErrorCode.EmailRequired));
                    else {
                        if (PatternsCompat.EMAIL_ADDRESS.matcher(input).matches()) {
                            // Loading is set to true before the job is created and launched with
                            // the view model and the entered address.
                            viewModel.getLoading().setValue(true);

                            new ForgotPasswordJob(viewModel, input).launch();
                        } else
                            viewModel.getErrorEvent().setValue(new ForgotPasswordViewModel.Failure(null, ErrorCode.EmailFormatNotValid));
                    }

                    break;
                }


            default:
                SearchResultsV2Activity resultsV2Activity = (SearchResultsV2Activity) owner;

                {
                    // Records a search_filter event using the shared analytics context, then opens
                    // the results screen's filter drawer.
                    Context context = Analytics.context;
                    EventTracker.track(context, "search_filter", null, "Analytics\n Tracked event: search_filter");
                    resultsV2Activity.binding.drawerLayout.open();
                    break;
                }
        }
    }
}
