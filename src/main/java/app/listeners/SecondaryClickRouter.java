/*
 * Routes a view click to one of twelve actions by the caseId given at construction, using target
 * as the object acted on. Cases 0 to 10 are explicit, and any other value closes a
 * PopupBirthdayActivity. Each branch casts target and checks it is not null. It then notifies that
 * object's listener, opens a fragment, dialog or link, records an analytics event, or dismisses.
 * Case 2 expects a plain Context rather than a screen. No state is kept between clicks and the
 * clicked view is never read.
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
import app.peltemex.DrugManufacturerFragment;
import app.login.ContactInfoDialog;
import app.feed.postmenu.GroupChooserDialog;
import app.repository.AppCache;
import app.newsfeed.CreatePostDialog;
import app.newsfeed.PostSortDialog;
import app.newsfeed2.ChooserDialog;
import app.misc.CoroutineLauncher;
import android.app.DatePickerDialog;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.model.enums.SearchSortOrder;
import app.profile.edit.BirthdateSetListener;
import app.profile.edit.UserActionListener;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import com.normezo.appui.custom.Tags;
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileInterestSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.view.activity.PopupBirthdayActivity;

import org.joda.time.DateTime;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryClickRouter implements View.OnClickListener {
    /**
     * 0 to 10 pick their own case; every other value falls to the default branch.
     */
    public final int caseId;
    /**
     * Its runtime type must match the cast in the chosen case, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public SecondaryClickRouter(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                Tags tags = (Tags) this.target;
                int tagsValue = Tags.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tags, "this$0");
                Tags.TagsListener tagsListener = tags.listener;
                if (tagsListener != null) {
                    // Passes the Tags instance itself to the listener; without a listener the
                    // click does nothing.
                    tagsListener.onEditClicked(tags);
                    return;
                }
                return;
            case 1:
                DrugInformationBrandPhFragment drugInformationBrandPhFragment = (DrugInformationBrandPhFragment) this.target;
                int brandPhValue = DrugInformationBrandPhFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(drugInformationBrandPhFragment, "this$0");
                // A formPosition of 0 makes the click do nothing; otherwise a
                // DrugManufacturerFragment is opened with that value as its id, and no drugId is
                // added.
                if (drugInformationBrandPhFragment.formPosition != 0) {
                    Fragment manufacturerFragment = new DrugManufacturerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", drugInformationBrandPhFragment.formPosition);
                    manufacturerFragment.setArguments(bundle);
                    FragmentActivity host = drugInformationBrandPhFragment.getActivity();
                    // getActivity returns null once the fragment is detached; this check throws
                    // then instead of handing null to showFragment.
                    Intrinsics.checkNotNull(host);
                    CoroutineLauncher.showFragment(host, manufacturerFragment);
                    return;
                }
                return;
            case 2:
                // Here target is a Context, not a screen, so any Context able to start activities
                // works.
                Context context = (Context) this.target;
                int contactFlag = ContactInfoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.google.com/maps/search/Example+Street%0D%0ANo.1?entry=gmail&source=g"));
                // Opens a fixed map-search link with a VIEW intent; if no installed app handles
                // it, startActivity throws ActivityNotFoundException.
                context.startActivity(intent);
                return;
            case 3:
                GroupChooserDialog groupChooserDialog = (GroupChooserDialog) this.target;
                int groupOffset = GroupChooserDialog.defaultOffset;
                Intrinsics.checkNotNullParameter(groupChooserDialog, "this$0");
                Context analyticsContext = Analytics.context;
                // The click fails on an unset Analytics.context before any event is recorded or
                // the dialog closes.
                if (analyticsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Analytics.Events.trackEvent("skip_join_popup");
                // If appCacheRepository is unset, the skip event has already been tracked when the
                // throw below happens, and the dialog stays open.
                AppCache appCache = groupChooserDialog.appCacheRepository;
                if (appCache != null) {
                    // The current time as an ISO-8601 string from Joda DateTime is what gets
                    // stored through setLanguageCode.
                    String string = new DateTime().toString();
                    Intrinsics.checkNotNullExpressionValue(string, "now().toString()");
                    appCache.setLanguageCode(string);
                    groupChooserDialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appCacheRepository");
                throw null;
            case 4:
                CreatePostDialog createPostDialog = (CreatePostDialog) this.target;
                int createPostNone = CreatePostDialog.NONE;
                Intrinsics.checkNotNullParameter(createPostDialog, "this$0");
                CreatePostDialog.CreatePostListener createPostListener = createPostDialog.listener;
                if (createPostListener != null) {
                    // The dialog closes whether or not a listener was told about the question
                    // choice.
                    createPostListener.onCreateQuestion();
                }
                createPostDialog.dismiss();
                return;
            case 5:
                PostSortDialog postSortDialog = (PostSortDialog) this.target;
                int sortFlags = PostSortDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(postSortDialog, "this$0");
                PostSortDialog.PostSortListener postSortListener = postSortDialog.listener;
                if (postSortListener != null) {
                    // Reports newest-first ordering, then dismisses even when no listener is set.
                    postSortListener.onSortSelected(SearchSortOrder.NEWEST_FIRST);
                }
                postSortDialog.dismiss();
                return;
            case 6:
                ChooserDialog chooserDialog = (ChooserDialog) this.target;
                int chooserNone = ChooserDialog.NONE;
                Intrinsics.checkNotNullParameter(chooserDialog, "this$0");
                ChooserDialog.ChooserListener chooserListener = chooserDialog.listener;
                if (chooserListener != null) {
                    // onCameraClick is reported before the dialog is dismissed, and the dismiss
                    // happens even without a listener.
                    chooserListener.onCameraClick();
                }
                chooserDialog.dismiss();
                return;
            case 7:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int moreIndex = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                moreFragment.showSettingsDialog();
                return;
            case 8:
                EditAboutActivity editAboutActivity = (EditAboutActivity) this.target;
                int aboutValue = EditAboutActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editAboutActivity, "this$0");
                BirthdateSetListener birthdateSetListener = editAboutActivity.getBirthdatePicker();
                // The date picker listener must already be set on the activity, otherwise the
                // click throws before any dialog is built.
                if (birthdateSetListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("birthDatePickerOnDateSetListener");
                    throw null;
                }
                DateTime dateForYear = editAboutActivity.birthdate;
                // Each getClass call throws NullPointerException if birthdate is null, so a
                // birthdate must be set before this click.
                dateForYear.getClass();
                int year = dateForYear.getYear();
                DateTime dateForMonth = editAboutActivity.birthdate;
                dateForMonth.getClass();
                // A birthdate in March gives month 3 here, handed to the dialog as 2; year and day
                // pass through unchanged.
                int month = dateForMonth.getMonthOfYear();
                DateTime dateForDay = editAboutActivity.birthdate;
                dateForDay.getClass();
                // The chronology counts months from 1 and the picker from 0 (as EditAboutActivity's
                // own picker call).
                new DatePickerDialog(editAboutActivity, birthdateSetListener, year, month - 1, dateForDay.getDayOfMonth()).show();
                return;
            case 9:
                EditProfileInterestSectionItem editProfileInterestSectionItem = (EditProfileInterestSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileInterestSectionItem, "this$0");
                UserActionListener userActionListener = editProfileInterestSectionItem.owner;
                if (userActionListener != null) {
                    // onCancel goes to the section item's owner; a null owner makes the click a
                    // no-op.
                    userActionListener.onCancel();
                    return;
                }
                return;
            case 10:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int registerFlags = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                // Same network gate as MainClickRouter case 7: with a connection the province
                // picker opens, otherwise a NetworkError message is shown.
                if (JvmTypeUtils.isNetworkAvailable(registerStep3Activity)) {
                    registerStep3Activity.openLocationPicker(LocationItem.LocationType.Province);
                    return;
                } else {
                    ErrorMessenger.showError(registerStep3Activity, new AppError(ErrorCode.NetworkError, null, null, 6));
                    return;
                }
            default:
                PopupBirthdayActivity popupBirthdayActivity = (PopupBirthdayActivity) this.target;
                int birthdayValue = PopupBirthdayActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(popupBirthdayActivity, "this$0");
                // Any caseId outside 0 to 10 lands here and closes the popup activity.
                popupBirthdayActivity.finish();
                return;
        }
    }
}
