/*
 * Routes a view click to one of twelve actions by the caseId given at construction, applying it to
 * target. Cases 0 to 10 are explicit; any other value runs the city-level location picker on a
 * RegisterStep3Activity. Each branch casts target and checks it is not null. It then notifies a
 * listener, opens a fragment, an email composer, a filter dialog or a logout dialog, records
 * analytics events, or dismisses. The CPD filter and logout branches store the dialog they create
 * in a field of the target, and the filter branch reads its field again on the next click to
 * dismiss the previous dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;
import app.login.ContactInfoDialog;
import app.feed.postmenu.GroupChooserDialog;
import app.listeners3.DialogDismissListener;
import app.listeners3.LogoutDialogListener;
import app.logging.AppUtils;
import app.misc.CoroutineLauncher;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.model.enums.SearchSortOrder;
import app.model.enums.StatusFilter;
import app.newsfeed.CreatePostDialog;
import app.newsfeed.PostSortDialog;
import app.newsfeed2.ChooserDialog;
import app.profile.edit.UserActionListener;
import app.repository.AppCache;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import com.normezo.R;
import com.normezo.appui.custom.TagsAccordion;
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment;
import com.normezo.v5.screens.peltemex.DrugInformationClassFragment;
import com.normezo.v5.screens.main.cpd.CpdListActivity;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileWorkSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.SelectionDialog;

import org.joda.time.DateTime;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class TertiaryClickRouter implements View.OnClickListener {
    /**
     * 0 to 10 select their own case; all other values go to default.
     */
    public final int caseId;
    /**
     * Must match the cast in the chosen case, or the click throws ClassCastException; case 2
     * expects a plain Context.
     */
    public final Object target;

    public TertiaryClickRouter(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                TagsAccordion tagsAccordion = (TagsAccordion) this.target;
                int accordionValue = TagsAccordion.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tagsAccordion, "this$0");
                TagsAccordion.AccordionListener accordionListener = tagsAccordion.listener;
                if (accordionListener != null) {
                    // Without a listener the tap is ignored.
                    accordionListener.onAccordionTapped();
                    return;
                }
                return;
            case 1:
                DrugInformationBrandPhFragment drugInformationBrandPhFragment = (DrugInformationBrandPhFragment) this.target;
                int brandPhValue = DrugInformationBrandPhFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(drugInformationBrandPhFragment, "this$0");
                // Unlike SecondaryClickRouter case 1, a non-zero formIndex opens a
                // DrugInformationClassFragment, with id set to formIndex and no drugId; 0 does
                // nothing.
                if (drugInformationBrandPhFragment.formIndex != 0) {
                    Fragment classFragment = new DrugInformationClassFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", drugInformationBrandPhFragment.formIndex);
                    classFragment.setArguments(bundle);
                    FragmentActivity host = drugInformationBrandPhFragment.getActivity();
                    // Throws if the fragment is detached and getActivity returned null.
                    Intrinsics.checkNotNull(host);
                    CoroutineLauncher.showFragment(host, classFragment);
                    return;
                }
                return;
            case 2:
                Context context = (Context) this.target;
                int contactFlag = ContactInfoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intent intent = new Intent("android.intent.action.VIEW");
                // A mailto: URI with no address opens a compose screen; the recipient goes in
                // EXTRA_EMAIL, which must be a String array, not a single string.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"hello@company.example"});
                // If no app handles the intent, startActivity throws ActivityNotFoundException.
                context.startActivity(intent);
                return;
            case 3:
                CpdListActivity cpdListActivity = (CpdListActivity) this.target;
                int groupId = CpdListActivity.DEFAULT_GROUP_ID;
                Intrinsics.checkNotNullParameter(cpdListActivity, "this$0");
                // A previous filter dialog is dismissed first; its field is overwritten below, so
                // without this it would stay on screen with no reference left to it here.
                BottomSheetDialog filterDialog = cpdListActivity.filterDialog;
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
                // Each label is read from resources and checked non-null, in the order the options
                // appear.
                String title = cpdListActivity.getString(R.string.cpd_dialog_filter);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cpd_dialog_filter)");
                String allLabel = cpdListActivity.getString(R.string.cpd_filter_all);
                Intrinsics.checkNotNullExpressionValue(allLabel, "getString(R.string.cpd_filter_all)");
                StatusFilter allFilter = StatusFilter.All;
                String openLabel = cpdListActivity.getString(R.string.cpd_filter_open);
                Intrinsics.checkNotNullExpressionValue(openLabel, "getString(R.string.cpd_filter_open)");
                StatusFilter openFilter = StatusFilter.Open;
                String closedLabel = cpdListActivity.getString(R.string.cpd_filter_closed);
                Intrinsics.checkNotNullExpressionValue(closedLabel, "getString(R.string.cpd_filter_closed)");
                // Three options in order All, Open, Closed, each with an empty third value; the
                // view model's current filter value is passed as the last argument.
                SelectionDialog selectionDialog = new SelectionDialog(cpdListActivity, title, kotlin.collections.CollectionsKt.listOf(new SelectionDialog.SelectionOption(allLabel, allFilter, ""), new SelectionDialog.SelectionOption(openLabel, openFilter, ""), new SelectionDialog.SelectionOption(closedLabel, StatusFilter.Closed, "")), cpdListActivity.getCpdsViewModel().getFilter().getValue());
                // The listener is attached and the dialog stored before show, so the next click on
                // this view can dismiss it through filterDialog.
                selectionDialog.listener = cpdListActivity.statusSelectionListener;
                cpdListActivity.filterDialog = selectionDialog;
                selectionDialog.show();
                return;
            case 4:
                GroupChooserDialog groupChooserDialog = (GroupChooserDialog) this.target;
                int groupOffset = GroupChooserDialog.defaultOffset;
                Intrinsics.checkNotNullParameter(groupChooserDialog, "this$0");
                // Same flow as SecondaryClickRouter case 3: fail on an unset Analytics.context,
                // track the skip event, store the current time string, dismiss.
                Context analyticsContext = Analytics.context;
                if (analyticsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Analytics.Events.trackEvent("skip_join_popup");
                AppCache appCache = groupChooserDialog.appCacheRepository;
                if (appCache != null) {
                    String now = new DateTime().toString();
                    Intrinsics.checkNotNullExpressionValue(now, "now().toString()");
                    appCache.setLanguageCode(now);
                    groupChooserDialog.dismiss();
                    return;
                }
                // Reached only when appCacheRepository is unset, after the event is tracked and
                // with the dialog still open.
                Intrinsics.throwUninitializedPropertyAccessException("appCacheRepository");
                throw null;
            case 5:
                CreatePostDialog createPostDialog = (CreatePostDialog) this.target;
                int createPostNone = CreatePostDialog.NONE;
                Intrinsics.checkNotNullParameter(createPostDialog, "this$0");
                CreatePostDialog.CreatePostListener createPostListener = createPostDialog.listener;
                if (createPostListener != null) {
                    // Reports onCreatePost, where SecondaryClickRouter case 4 reports
                    // onCreateQuestion; the dialog closes either way.
                    createPostListener.onCreatePost();
                }
                createPostDialog.dismiss();
                return;
            case 6:
                PostSortDialog postSortDialog = (PostSortDialog) this.target;
                int sortFlags = PostSortDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(postSortDialog, "this$0");
                PostSortDialog.PostSortListener postSortListener = postSortDialog.listener;
                if (postSortListener != null) {
                    // Reports OLDEST_FIRST, then dismisses even without a listener.
                    postSortListener.onSortSelected(SearchSortOrder.OLDEST_FIRST);
                }
                postSortDialog.dismiss();
                return;
            case 7:
                ChooserDialog chooserDialog = (ChooserDialog) this.target;
                int chooserNone = ChooserDialog.NONE;
                Intrinsics.checkNotNullParameter(chooserDialog, "this$0");
                // Only dismisses; no listener is told about this choice.
                chooserDialog.dismiss();
                return;
            case 8:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.target;
                int deleteValue = DeleteAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
                Context trackingContext = Analytics.context;
                if (trackingContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The event is sent through Segment's Analytics client built from the stored
                // context, and logged, before the screen goes back; an unset context throws before
                // either.
                com.segment.analytics.Analytics.with(trackingContext).track("delete_account_cancel", null);
                AppUtils.debugLog("Analytics\n Tracked event: delete_account_cancel");
                deleteAccountActivity.onBackPressed();
                return;
            case 9:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int moreIndex = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                Context logoutContext = Analytics.context;
                if (logoutContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The logout event is recorded when the confirmation dialog opens, before the user
                // confirms or declines.
                com.segment.analytics.Analytics.with(logoutContext).track("logout", null);
                AppUtils.debugLog("Analytics\n Tracked event: logout");
                Context dialogContext = moreFragment.requireContext();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(dialogContext);
                String logoutTitle = moreFragment.requireActivity().getString(R.string.app_name);
                builder.setTitle(logoutTitle);
                String logoutMessage = moreFragment.requireActivity().getString(R.string.more_logoutdialog_text_body);
                builder.setMessage(logoutMessage);
                // The negative button gets a DialogDismissListener and the positive one a
                // LogoutDialogListener holding this fragment; the created dialog is kept in
                // clearCacheDialog before being shown.
                builder.setNegativeButton(moreFragment.requireActivity().getString(android.R.string.no), new DialogDismissListener());
                builder.setPositiveButton(moreFragment.requireActivity().getString(android.R.string.yes), new LogoutDialogListener(moreFragment));
                (moreFragment.clearCacheDialog = builder.create()).show();
                return;
            case 10:
                EditProfileWorkSectionItem editProfileWorkSectionItem = (EditProfileWorkSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileWorkSectionItem, "this$0");
                UserActionListener userActionListener = editProfileWorkSectionItem.owner;
                if (userActionListener != null) {
                    // onError goes to the work section item's owner; a null owner makes the click
                    // a no-op.
                    userActionListener.onError();
                    return;
                }
                return;
            default:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int registerFlags = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                if (JvmTypeUtils.isNetworkAvailable(registerStep3Activity)) {
                    // City level, where MainClickRouter case 7 and SecondaryClickRouter case 10
                    // open the province level; no network shows a NetworkError message instead.
                    registerStep3Activity.openLocationPicker(LocationItem.LocationType.City);
                    return;
                } else {
                    ErrorMessenger.showError(registerStep3Activity, new AppError(ErrorCode.NetworkError, null, null, 6));
                    return;
                }
        }
    }
}
