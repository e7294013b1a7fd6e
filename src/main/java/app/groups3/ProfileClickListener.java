/*
 * Routes a view click to one of nine actions by the index given at construction, casting target to
 * the type that index expects. Indexes 0 to 7 are explicit, and any other index treats target as a
 * PostShareActivity. Several branches forward the tap to an optional callback on the owner and do
 * nothing when it is null. Others navigate, open a filter dialog, start an activity for a result,
 * load suggestions or open a profile.
 */
package app.groups3;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import app.newsfeed.NewsFeedFragment;
import app.newsfeed.PostFilterDialog;
import app.newsfeed.PostUploadDialog;
import app.blocklist.EmailChangeSuccessDialog;


import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookMarkedPageItem;
import com.normezo.v5.screens.main.group.GroupFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.view.activity.PostShareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Owner whose callbacks, views or state the selected branch uses. A type that does not match
     * caseIndex fails with ClassCastException on click.
     */
    public final Object target;

    // Selects which owner type and action onClick handles.
    public final int caseIndex;

    public ProfileClickListener(int index, Object o){
        caseIndex = index;
        target = o;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex){
            // Case 0 reports a skip to the group list callback, if one is set.
            case 0:{

                                        GroupListDialog dialog = (GroupListDialog)target;
                                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                                        GroupListDialog.GroupListCallback groupListCallback = dialog.getCallback();
                                        if (groupListCallback != null) {
                                            groupListCallback.onSkip();
                                        }
                                        return;


            }
            case 1:{

                CpdBookMarkedPageItem item = (CpdBookMarkedPageItem) target;
                Intrinsics.checkNotNullParameter(item, "this$0");
                CpdBookMarkedPageItem.Listener listener = item.getListener();
                if (listener != null) {
                    // The listener receives the entry returned by getItem, not the list item
                    // object itself.
                    listener.onRemoveClick(item.getItem());
                }

                return;
            }
            case 2:{
                GroupFragment fragment = (GroupFragment) target;
                int i2 = GroupFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // launchSingleTop stops repeated taps from stacking another notification screen
                // when it is already on top of the back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.notification_fragment, null, new androidx.navigation.NavOptions.Builder().setLaunchSingleTop(true).build());
                // The notifications event is sent after navigate returns, with a single source
                // parameter set to groups.
                Analytics.Events.INSTANCE.trackEventWithParams("notifications", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("source", "groups")));
                return;
            }
            case 3:{
                NewsFeedFragment feed = (NewsFeedFragment) target;
                int i2 = NewsFeedFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(feed, "this$0");
                // The dialog starts from the feed's current filter and feed type, and its pick goes
                // to the feed's filterListener. It is stored in filterDialog only after it has been
                // shown.
                PostFilterDialog postFilterDialog = new PostFilterDialog(feed.requireContext(), feed.getFilterState().getFilter(), feed.getFeedType());
                postFilterDialog.listener = feed.filterListener;
                postFilterDialog.show();
                feed.filterDialog = postFilterDialog;
                return;
            }
            case 4:{
                PostUploadDialog dialog = (PostUploadDialog) target;
                int i2 = PostUploadDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                PostUploadDialog.UploadListener uploadListener = dialog.getListener();
                if (uploadListener != null) {
                    // The listener is told whether an upload is still active. The close button is
                    // then hidden, so it cannot be tapped again; if the view is missing, the null
                    // check throws before hiding it.
                    uploadListener.onCancelRequested(dialog.isUploadActive());
                }
                ImageButton imageButton = (ImageButton) dialog.findViewById(R.id.img_btn_close);
                Intrinsics.checkNotNullExpressionValue(imageButton, "img_btn_close");
                imageButton.setVisibility(View.GONE);
                return;
            }
            case 5:{

                EditBasicProfileActivity activity = (EditBasicProfileActivity) target;
                int i2 = EditBasicProfileActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, ChangeEmailActivity.class);
                // The request code comes from the activity, so its result handler can match the
                // ChangeEmailActivity result by the same value.
                activity.startActivityForResult(intent, activity.getEmailRequestCode());
                return;
            }
            case 6:{
                EmailChangeSuccessDialog dialog = (EmailChangeSuccessDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                EmailChangeSuccessDialog.NotificationSheetListener notificationSheetListener = dialog.getListener();
                if (notificationSheetListener == null) {
                    return;
                }
                // Case 6 forwards only the verify-now choice. The dialog is not dismissed here.
                notificationSheetListener.onVerifyNow();
                return;
            }
            case  7:{
                RegisterStep3Activity activity = (RegisterStep3Activity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String searchText = ((AutoCompleteTextView) activity.findViewByIdCached(R.id.actv_school)).getText().toString();
                // Suggestions load and the drop-down opens only when the school field is empty,
                // using an empty query and the type string education. Any typed text makes the tap
                // do nothing.
                if (searchText.length() == 0) {
                    activity.getRegisterStep3ViewModel().loadOrganizationSuggestion(searchText, "education");
                    ((AutoCompleteTextView) activity.findViewByIdCached(R.id.actv_school)).showDropDown();
                    return;
                }
                return;


            }
            default:{
                // Any index other than 0 to 7 lands here. The profile opens with the cached user's
                // id, or 0 when no user is cached, along with the pending count and draft
                // location.
                PostShareActivity activity = (PostShareActivity) target;
                int i2 = PostShareActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int i3 = activity.getPendingCount();
                String str = activity.getDraftLocation();
                User user = activity.getAppCache().getUser(true);
                CoroutineLauncher.openViewProfile(activity, i3, user == null ? 0 : user.getId(), str);


            }
        }
    }
}
