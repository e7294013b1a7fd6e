/*
 * Routes a view click to one of eleven screen-specific actions, chosen by the index fixed at
 * construction. Indexes 0 to 9 each cast target to a particular dialog, activity or list item, and
 * any other index treats it as a SearchResultsV2Activity. One listener class therefore serves many
 * buttons, and each instance pairs an index with the object whose fields and callbacks it reads.
 * Most branches either forward the click to an optional listener held by the owner, doing nothing
 * when that listener is null, or start another activity. Branches that read a binding or
 * Analytics.context throw UninitializedPropertyAccessException when it was not set before the
 * click.
 */
package app.groups3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.analytics.Analytics;
import app.databinding.FormBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.ActivityBlockedUsersBinding;
import app.logging.AppUtils;
import app.login.LoginDialog;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.newsfeed.PostUploadDialog;
import tracking.EventTracker;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import com.normezo.R;
import com.normezo.v5.screens.faq.FaqActivity;
import com.normezo.v5.screens.main.cpd.DownloadedCpdActivity;
import com.normezo.v5.screens.main.cpd.DownloadedCpdWebViewActivity;
import com.normezo.v5.screens.main.group.GroupFeedEmptyItem;
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.main.others.profile.settings.BlockListActivity;
import com.normezo.v5.screens.main.others.profile.settings.BlockedUsersActivity;
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity;
import com.normezo.v5.screens.search.SearchResultsV2Activity;

import feedback.FeedbackSuccessDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {


    /**
     * The index and owner must agree, because onClick casts owner to the type its index expects. A
     * mismatch is not caught here and fails with ClassCastException on the first click.
     */
    public ActivityClickListener(int index, Object owner){
        caseIndex = index;
        target = owner;
    }

    /**
     * Owner whose fields and callbacks the chosen branch uses. It is never reassigned, so one
     * instance always acts on the same object.
     */
    public final Object target;

    // Selects which owner type and action onClick handles.
    public final int caseIndex;

    @Override
    public final void onClick(View v) {
        Object object = target;
        switch (caseIndex){
            // Case 0 tells the group selection dialog's listener that the selection is ready. With
            // no listener set, the click does nothing.
            case 0:{

                                        GroupSelectionDialog dialog = (GroupSelectionDialog)object;
                                        // Fails with an exception if the owner is null, before any
                                        // of its fields is read; every branch starts with this
                                        // same check.
                                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                                        GroupSelectionDialog.GroupSelectionListener groupSelectionListener = dialog.listener;
                                        if (groupSelectionListener == null) {
                                            return;
                                        }
                                        groupSelectionListener.onReady();
                                        return;


            }
            case 1:{
                            LoginDialog dialog  = (LoginDialog) object;
                            int i2 = LoginDialog.DEFAULT_FLAG;
                            Intrinsics.checkNotNullParameter(dialog, "this$0");
                            // The dialog is dismissed before onRegister runs, so the listener
                            // receives a dialog that is already closing.
                            dialog.dismiss();
                            LoginDialog.Listener listener = dialog.listener;
                            if (listener != null) {
                                listener.onRegister(dialog);
                            }


                return;
            }
            case 2:{
                DownloadedCpdActivity activity = (DownloadedCpdActivity) object;
                int i2 = 0; // DownloadedCpdActivity.DEFAULT_ID (private there)
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, DownloadedCpdWebViewActivity.class);
                // A null file name makes the next call throw UninitializedPropertyAccessException
                // naming filename, so the web view is never opened.
                String str = activity.getPdfFileName();
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filename");
                    throw null;
                } else {
                    // The folder name extra comes from the first element of the list built from
                    // pdfFileName and "." by StringsKt.split.
                    intent.putExtra("cpd_module_folder_name", kotlin.text.StringsKt.split(str, new String[]{"."}, false, 0).get(0));
                    // For example, a file name of module1.pdf splits into module1 and pdf, so the
                    // web view receives module1 as the folder name. A name without a dot is passed
                    // whole.
                    activity.startActivity(intent);
                    return;
                }
            }
            case 3:{
                GroupFeedEmptyItem item = (GroupFeedEmptyItem) object;
                Intrinsics.checkNotNullParameter(item, "this$0");
                // The analytics context must be set before this click. Otherwise an exception is
                // thrown and neither the event nor the listener runs.
                Context context = Analytics.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                } else {
                    // The event is recorded first, so it is tracked even when no listener is
                    // attached to the empty-feed item.
                    EventTracker.trackEvent(context, "group_explore", null, "Analytics\n Tracked event: group_explore");
                    GroupFeedEmptyItem.GroupFeedEmptyListener groupFeedEmptyListener = item.getListener();
                    if (groupFeedEmptyListener == null) {
                        return;
                    }
                    groupFeedEmptyListener.onAction();
                    return;
                }
            }
            case 4:{
                PostUploadDialog dialog = (PostUploadDialog) object;
                int i2 = PostUploadDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A pending progress value is forwarded only when both it and the listener are
                // set. intValue truncates a fractional Number, so 42.9 is reported as 42.
                Number number = dialog.progress;
                if (number != null) {
                    int intValue = number.intValue();
                    PostUploadDialog.UploadListener uploadListener = dialog.listener;
                    if (uploadListener != null) {
                        uploadListener.onProgress(intValue);
                    }
                }
                // Clearing progress before dismissing means any later read finds null, so the same
                // value is not forwarded again.
                dialog.progress = null;
                dialog.dismiss();
                return;
            }
            case 5:{
                NewDiscussionPostActivity activity = (NewDiscussionPostActivity) object;
                int i2 = NewDiscussionPostActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((LinearLayout) activity.findCachedView(R.id.ll_post_photo)).setVisibility(View.VISIBLE);
                ((RelativeLayout) activity.findCachedView(R.id.rl_photo)).setVisibility(View.GONE);
                ((ImageView) activity.findCachedView(R.id.iv_cross)).setVisibility(View.GONE);
                // Show the photo picker row again, hide the preview and its close icon, then drop
                // the selected photo.
                activity.hasSelectedPhoto = false;
                activity.selectedPhotoUri = null;
                return;
            }
            case 6:{
                FeedbackSuccessDialog dialog = (FeedbackSuccessDialog) object;
                int i2 = FeedbackSuccessDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Case 6 only forwards the close tap. The dialog itself is not dismissed here, so
                // closing it is left to onClose.
                FeedbackSuccessDialog.SuccessDialogCallbacks successDialogCallbacks = dialog.listener;
                if (successDialogCallbacks == null) {
                    return;
                }
                successDialogCallbacks.onClose();
                return;
            }
            case 7:{
                EditBasicProfileActivity activity = (EditBasicProfileActivity) object;
                int i2 = EditBasicProfileActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no network, the branch shows a network error and stops without checking the
                // country field or opening a dialog.
                if (JvmTypeUtils.isNetworkAvailable(activity)) {
                    // An empty country name blocks the province picker: the required-country error
                    // is set on bodyLayout and the method returns.
                    if (activity.getEditBasicProfileViewModel().getCountryName().length() == 0) {
                        FormBinding formBinding = activity.binding;
                        if (formBinding != null) {
                            formBinding.bodyLayout.setError(activity.getString(R.string.error_required_country));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        FormBinding formBinding2 = activity.binding;
                        if (formBinding2 != null) {
                            // Clearing the error first removes any message left by an earlier tap
                            // made before a country was chosen. The province dialog is then scoped
                            // to that country's name and id.
                            formBinding2.bodyLayout.setError("");
                            activity.showLocationDialog(LocationItem.LocationType.Province, activity.getEditBasicProfileViewModel().getCountryName(), activity.getEditBasicProfileViewModel().getCountryId(), "");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    ErrorMessenger.showError(activity, new AppError(ErrorCode.NetworkError, null, null, 6));
                    return;
                }
            }
            case 8:{

                // Case 8 hands the typed search text to the block list screen, which reports back
                // to this activity as a result.
                BlockedUsersActivity activity = (BlockedUsersActivity) object;
                int i2 = BlockedUsersActivity.RESULT_OK_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBlockedUsersBinding shimmerListBinding2 = activity.binding;
                if (shimmerListBinding2 != null) {
                    // The search text is read for tracking and for the extra before the field is
                    // cleared, so both get what the user typed. Clearing first would send an empty
                    // name.
                    Analytics.Events.trackSearchExecute("user", shimmerListBinding2.searchInput.getText().toString(), null, null, kotlin.collections.CollectionsKt.emptyList());
                    Intent intent2 = new Intent(activity, BlockListActivity.class);
                    ActivityBlockedUsersBinding shimmerListBinding22 = activity.binding;
                    if (shimmerListBinding22 != null) {
                        intent2.putExtra("name", shimmerListBinding22.searchInput.getText().toString());
                        // The result from BlockListActivity comes back to this activity's
                        // onActivityResult under request code 100.
                        activity.startActivityForResult(intent2, 100);
                        ActivityBlockedUsersBinding shimmerListBinding23 = activity.binding;
                        if (shimmerListBinding23 != null) {
                            shimmerListBinding23.searchInput.setText("");
                            return;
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
            case 9:{
                ForgotPasswordActivity activity  = (ForgotPasswordActivity) object;
                int i2 = ForgotPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Context context = Analytics.context;
                if (context != null) {
                    // An unset analytics context throws before anything is tracked. Otherwise
                    // view_faq goes straight to the Segment client for that context and is logged
                    // locally before the FAQ screen opens.
                    com.segment.analytics.Analytics.with(context).track("view_faq", null);
                    AppUtils.debugLog("Analytics\n Tracked event: view_faq");
                    Intent intent = new Intent(activity, FaqActivity.class);
                    activity.startActivity(intent);
                    return;


                }else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            }
            default:{
                // Every index other than 0 to 9 lands here, so target must be a
                // SearchResultsV2Activity. The click only closes any open drawer.
                SearchResultsV2Activity activity = (SearchResultsV2Activity) object;
                int i2 = SearchResultsV2Activity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainDrawerBinding mainDrawerBinding = activity.binding;
                if (mainDrawerBinding != null) {
                    mainDrawerBinding.drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

    }
}
