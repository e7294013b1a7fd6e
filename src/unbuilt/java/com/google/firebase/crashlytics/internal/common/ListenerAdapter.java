/*
 * A single callback object serves several screens by implementing several listener interfaces at
 * once. The constructor stores a kind selector and a target, and both stay fixed afterwards.
 * accept and onChanged branch on kind to decide which screen type the target is cast to and what
 * to update. onRefresh, onActivityResult, get and then ignore kind and always cast target to one
 * fixed type each. Because of this, the pairing of kind and target has to match the branch that
 * will run, since a mismatch only surfaces as a ClassCastException when the callback fires.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Intent;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.Analytics;
import app.content.Mention;
import app.databinding.ContentWithToolbarBinding;
import app.databinding.BaseUsernameBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.BasePostDetailBinding;
import app.di.SingleUseValue;
import groups.GroupsViewModel;
import app.feed.postmenu.YourGroupsFragment;
import app.groups3.GroupSelectionDialog;
import app.main.MainViewModel;
import mentions.MentionStyle;
import social.MentionsView;
import app.model.AppError;
import app.newsfeed2.UserMentionAdapter;
import app.profile.edit.SaveOrDiscardDialog;
import app.repository.AppCache;
import app.search.SearchResultsView;
import app.utils.ErrorMessenger;
import utils.ViewUtils;
import app.validation.errors.ErrorCode;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity;
import com.normezo.v5.screens.main.cpd.CpdsViewModel;
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity;
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchResultsV2Activity;
import com.normezo.view.activity.PostShareActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import o0.h_2;

import com.scottyab.rootbeer.RootBeer;

public final class ListenerAdapter implements Continuation, h_2, SwipeRefreshLayout.OnRefreshListener, Observer, ActivityResultCallback, Consumer {
    /**
     * Picks the branch inside accept and onChanged. accept handles 8 and sends every other value
     * to its ForgotPasswordActivity branch. onChanged handles 3, 4, 5, 7, 10 and 11 and sends
     * everything else to its PostShareActivity branch. Arrow cases never fall through, so exactly
     * one branch runs per call.
     */
    public final int kind;

    /**
     * Nothing is checked here. A target that does not fit the branch selected by kind is only
     * rejected when a callback casts it.
     */
    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every callback reads this object, so one instance always acts on the same screen, view model
     * or coordinator.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 8 -> {
                ChangeEmailActivity this$0 = (ChangeEmailActivity) target;
                Boolean it = (Boolean) obj;
                int i = ChangeEmailActivity.RESULT_OK_CODE;
                // Throws if the target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The toast appears whatever the Boolean holds, and duration 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText(this$0, R.string.registration_step_4_resend_success_message, 1).show();
            }
            default -> {
                ForgotPasswordActivity this$02 = (ForgotPasswordActivity) target;
                ErrorCode it = (ErrorCode) obj;
                int i2 = ForgotPasswordActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Turns the enum ordinal into a case number through the activity's mapping table.
                // A null code gives -1, which reaches the default branch, where
                // checkNotNullExpressionValue throws on it.
                int index = it == null ? -1 : ForgotPasswordActivity.WhenMappings.$EnumSwitchMapping$0[it.ordinal()];
                switch (index) {
                    case 1 -> {
                        // The binding is re-read before each use. When it is still null, the
                        // Kotlin helper throws UninitializedPropertyAccessException, so the throw
                        // null that follows is never reached.
                        BaseUsernameBinding binding = this$02.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Each of cases 1 to 4 puts its own message on the email field and then
                        // enables the error. Both calls are needed for the message to show on the
                        // input layout.
                        binding.emailInputLayout.setError(this$02.getString(R.string.error_username_invalid));
                        BaseUsernameBinding binding2 = this$02.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.emailInputLayout.setErrorEnabled(true);
                    }
                    case 2 -> {
                        BaseUsernameBinding binding = this$02.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.emailInputLayout.setError(this$02.getString(R.string.error_feedback_email_not_valid));
                        BaseUsernameBinding binding2 = this$02.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.emailInputLayout.setErrorEnabled(true);
                    }
                    case 3 -> {
                        BaseUsernameBinding binding = this$02.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.emailInputLayout.setError(this$02.getString(R.string.error_email_address_required));
                        BaseUsernameBinding binding2 = this$02.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.emailInputLayout.setErrorEnabled(true);
                    }
                    case 4 -> {
                        BaseUsernameBinding binding = this$02.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.emailInputLayout.setError(this$02.getString(R.string.error_emailnotexists));
                        BaseUsernameBinding binding2 = this$02.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.emailInputLayout.setErrorEnabled(true);
                    }
                    // Codes that have no field message are passed to the shared ErrorMessenger as
                    // an AppError, and the email field is not changed.
                    default -> {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        ErrorMessenger.showError(this$02, new AppError(it, null, null, 6));
                    }
                }
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 3 -> {
                YourGroupsFragment this$0 = (YourGroupsFragment) target;
                GroupsViewModel.JoinGroupResult it = (GroupsViewModel.JoinGroupResult) obj;
                int i = YourGroupsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null join result does nothing, so no analytics event is sent and no reload
                // happens.
                if (it != null) {
                    kotlin.Pair[] pairArr = new kotlin.Pair[1];
                    Integer num = it.groupId;
                    // The event carries a single parameter, the joined group's id, which is passed
                    // on even when it is null.
                    pairArr[0] = new kotlin.Pair("group_id", num);
                    Analytics.Events.trackEventWithParams("group_join", MapsKt.mapOf(pairArr));
                    // After the join is tracked, the groups view model reloads the user's groups
                    // with the flag true. The result is then pushed into mainActivityVM's
                    // mutableCountryTab.
                    this$0.getGroupsViewModel().loadMyGroups(true);
                    MainViewModel mainViewModel = this$0.mainActivityVM;
                    if (mainViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainActivityVM");
                        throw null;
                    }
                    mainViewModel.mutableCountryTab.setValue(it);
                    AppCache appCache = this$0.appCacheRepository;
                    if (appCache == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appCacheRepository");
                        throw null;
                    }
                    RootBeer rootBeer = this$0.rootBeer;
                    if (rootBeer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootBeer");
                        throw null;
                    }
                    // Analytics identifies the user again, using the cache and RootBeer's
                    // rooted-device check. Both fields must already be set, or the helper throws.
                    Analytics.Events.identifyUser(appCache, rootBeer.isRooted());
                }
            }
            case 4 -> {
                CommentActivity this$02 = (CommentActivity) target;
                List<Mention> list = (List<Mention>) obj;
                int i2 = CommentActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ContentWithToolbarBinding binding = this$02.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Gathers the names of users already mentioned in the comment text. If the
                // currently selected suggestion is among them, the suggestion list is left
                // untouched. For example, when the text already holds "ann" and "ann" is selected,
                // nothing below runs.
                Iterable<MentionsView.MentionUser> mentionedUsers = binding.inputLayout.commentText.getMentionedUsers();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mentionedUsers, 10));
                Iterator<MentionsView.MentionUser> it2 = mentionedUsers.iterator();
                while (it2.hasNext()) {
                    arrayList.add(it2.next().name);
                }
                if (!arrayList.contains(this$02.getMentionSuggestionViewModel().getSelectedName())) {
                    Intrinsics.checkNotNullExpressionValue(list, "mentions");
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<Mention> it3 = list.iterator();
                    // This loop has no condition of its own. It filters while items remain, and
                    // the else part runs once the iterator is exhausted and ends with a break.
                    while (true) {
                        boolean z = true;
                        if (it3.hasNext()) {
                            Mention next = it3.next();
                            // Mentions with an empty username are dropped. For example, usernames
                            // "bob" and "" leave only bob.
                            if (next.user.username.length() <= 0) {
                                z = false;
                            }
                            if (z) {
                                arrayList2.add(next);
                            }
                        } else {
                            // Only each kept mention's user object goes into the adapter, and the
                            // order of the incoming list is preserved.
                            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                            Iterator<Mention> it4 = arrayList2.iterator();
                            while (it4.hasNext()) {
                                arrayList3.add(it4.next().user);
                            }
                            ContentWithToolbarBinding binding2 = this$02.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ArrayAdapter mentionAdapter = binding2.inputLayout.commentText.getMentionAdapter();
                            // If the view's adapter is not a UserMentionAdapter, the filtered
                            // users are discarded and no popup is shown.
                            final UserMentionAdapter userMentionAdapter = mentionAdapter instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter : null;
                            if (userMentionAdapter != null) {
                                ContentWithToolbarBinding binding3 = this$02.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // When the drop-down is already open, its contents are not
                                // replaced and showDropDown is not called again.
                                if (!binding3.inputLayout.commentText.isPopupShowing()) {
                                    // Turning off auto-notify stops clear and addAll from each
                                    // refreshing the list. The single notifyDataSetChanged call
                                    // then refreshes it once and also turns auto-notify back on.
                                    userMentionAdapter.setNotifyOnChange(false);
                                    userMentionAdapter.clear();
                                    userMentionAdapter.addAll(arrayList3);
                                    userMentionAdapter.notifyDataSetChanged();
                                    ContentWithToolbarBinding binding4 = this$02.binding;
                                    if (binding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding4.inputLayout.commentText.showDropDown();
                                }
                            }
                            break;
                        }
                    }
                }
            }
            case 5 -> {
                // take() yields the list of groups for the picker. A null result means there is
                // nothing to present on this emission.
                MoreFragment this$03 = (MoreFragment) target;
                SingleUseValue singleUseValue = (SingleUseValue) obj;
                int i3 = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ArrayList arrayList4 = (ArrayList) singleUseValue.take();
                if (arrayList4 != null) {
                    // Any open secondary dialog is dismissed before the picker appears, so the two
                    // never show together.
                    AlertDialog qVar = this$03.secondaryDialog;
                    if (qVar != null) {
                        qVar.dismiss();
                    }
                    GroupSelectionDialog groupSelectionDialog = new GroupSelectionDialog(this$03.requireContext(), arrayList4);
                    // The new dialog is stored on the fragment and given the fragment's
                    // groupPickerListener before show(), so selections made in it reach that
                    // listener.
                    this$03.groupPickerDialog = groupSelectionDialog;
                    groupSelectionDialog.listener = this$03.groupPickerListener;
                    groupSelectionDialog.show();
                }
            }
            case 7 -> {
                EditWorkActivity this$05 = (EditWorkActivity) target;
                SingleUseValue singleUseValue2 = (SingleUseValue) obj;
                int i5 = EditWorkActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // A non-null Unit from take() is the signal to ask the user to save or discard.
                // The activity itself receives the dialog's answer.
                if (((Unit) singleUseValue2.take()) != null) {
                    SaveOrDiscardDialog saveOrDiscardDialog = new SaveOrDiscardDialog(this$05);
                    saveOrDiscardDialog.listener = this$05;
                    saveOrDiscardDialog.show();
                }
            }
            case 10 -> {
                RegisterStep4Activity this$07 = (RegisterStep4Activity) target;
                SingleUseValue singleUseValue3 = (SingleUseValue) obj;
                int i7 = RegisterStep4Activity.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // On a signal, the group switch dialog is closed if one is open, and the group
                // view model's loading state is cleared.
                if (((Unit) singleUseValue3.take()) != null) {
                    AlertDialog qVar2 = this$07.groupSwitchDialog;
                    if (qVar2 != null) {
                        qVar2.dismiss();
                    }
                    this$07.getGroupViewModel().setLoading(false);
                }
            }
            case 11 -> {
                SearchResultsV2Activity this$08 = (SearchResultsV2Activity) target;
                List list2 = (List) obj;
                int i8 = SearchResultsV2Activity.initialFlag;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                SearchResultsView searchResultsView = this$08.searchView;
                if (searchResultsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list2, "items");
                // The new items go to the search view with the flag true, and the pull-to-refresh
                // spinner is then stopped.
                searchResultsView.showItems(list2, true);
                MainDrawerBinding mainDrawerBinding = this$08.binding;
                if (mainDrawerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainDrawerBinding.refreshLayout.setRefreshing(false);
                SearchResultsView searchResultsView2 = this$08.searchView;
                if (searchResultsView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                int itemCount = searchResultsView2.getItemCount();
                // A total count that is missing in the view model is treated as 0.
                Number number = (Integer) this$08.getSearchResultsViewModel().totalCount.getValue();
                if (number == null) {
                    number = 0;
                }
                // More pages can be loaded only while fewer items are shown than the total. For
                // example, 20 shown of 45 gives true, and 45 of 45 gives false. With a missing
                // total, the result is always false.
                this$08.canLoadMore = itemCount < number.intValue();
                MainDrawerBinding mainDrawerBinding2 = this$08.binding;
                if (mainDrawerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The drawer is closed after each result update.
                mainDrawerBinding2.drawerLayout.closeDrawers();
                MainDrawerBinding mainDrawerBinding3 = this$08.binding;
                if (mainDrawerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The left panel shows only for an empty result and is hidden otherwise.
                mainDrawerBinding3.leftPanel.setVisibility(list2.isEmpty() ? View.VISIBLE : View.GONE);
            }
            default -> {
                // Works like the comment mention branch, but with the post caption field. It also
                // chooses an anchor for the suggestion popup before opening it.
                PostShareActivity this$09 = (PostShareActivity) target;
                List list3 = (List) obj;
                int i9 = PostShareActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                BasePostDetailBinding binding = this$09.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Iterable<MentionsView.MentionUser> mentionedUsers2 = binding.captionText.getMentionedUsers();
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(mentionedUsers2, 10));
                Iterator<MentionsView.MentionUser> it5 = mentionedUsers2.iterator();
                while (it5.hasNext()) {
                    arrayList5.add(it5.next().name);
                }
                // If the selected name is already mentioned in the caption, the suggestions are
                // left as they are.
                if (!arrayList5.contains(this$09.getMentionSuggestionViewModel().getSelectedName())) {
                    Intrinsics.checkNotNullExpressionValue(list3, "mentions");
                    ArrayList arrayList6 = new ArrayList();
                    Iterator<Mention> it6 = (Iterator<Mention>) list3.iterator();
                    while (true) {
                        boolean z2 = true;
                        if (it6.hasNext()) {
                            Mention mention = it6.next();
                            // As in the comment branch, mentions with an empty username are
                            // filtered out before their users reach the adapter.
                            if (mention.user.username.length() <= 0) {
                                z2 = false;
                            }
                            if (z2) {
                                arrayList6.add(mention);
                            }
                        } else {
                            ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
                            Iterator<Mention> it7 = arrayList6.iterator();
                            while (it7.hasNext()) {
                                arrayList7.add(it7.next().user);
                            }
                            BasePostDetailBinding binding2 = this$09.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ArrayAdapter mentionAdapter2 = binding2.captionText.getMentionAdapter();
                            final UserMentionAdapter userMentionAdapter2 = mentionAdapter2 instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter2 : null;
                            if (userMentionAdapter2 != null) {
                                BasePostDetailBinding binding3 = this$09.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (!binding3.captionText.isPopupShowing()) {
                                    userMentionAdapter2.setNotifyOnChange(false);
                                    userMentionAdapter2.clear();
                                    userMentionAdapter2.addAll(arrayList7);
                                    userMentionAdapter2.notifyDataSetChanged();
                                    // The anchor is set only on API 23 and above. On older
                                    // versions the popup keeps the anchor it already had.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        BasePostDetailBinding binding4 = this$09.binding;
                                        if (binding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        AutoCompleteTextView autoCompleteTextView = binding4.captionText;
                                        RelativeLayout relativeLayout = binding4.rlContainer;
                                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlContainer");
                                        // Anchor the suggestions popup to the middle row or to the caption itself
                                        int anchorId;
                                        // When ViewUtils reports rlContainer as visible, the popup
                                        // hangs under rowMiddle; otherwise it hangs under the
                                        // caption field itself.
                                        if (ViewUtils.isVisible(relativeLayout)) {
                                            BasePostDetailBinding binding5 = this$09.binding;
                                            if (binding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            anchorId = binding5.rowMiddle.getId();
                                        } else {
                                            BasePostDetailBinding binding5 = this$09.binding;
                                            if (binding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            anchorId = binding5.captionText.getId();
                                        }
                                        autoCompleteTextView.setDropDownAnchor(anchorId);
                                    }
                                    BasePostDetailBinding binding6 = this$09.binding;
                                    if (binding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding6.captionText.showDropDown();
                                }
                            }
                            // Leaves the filtering loop after the adapter update. This is the only
                            // way out of that loop.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        CpdBookmarkActivity this$0 = (CpdBookmarkActivity) target;
        int i = CpdBookmarkActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CpdsViewModel.reload(this$0.getCpdViewModel());
    }

    @Override
    public final void onActivityResult(Object obj) {
        LikedPostsActivity this$0 = (LikedPostsActivity) target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = LikedPostsActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            // An OK result that carries no data changes nothing.
            if (intent == null) {
                return;
            }
            // Only the returned position is redrawn, using the Reload payload. If the extra is
            // missing, position 0 is refreshed.
            this$0.getFeedAdapter().notifyItemChanged(intent.getIntExtra("ExtrasPosition", 0), TextItem.Reload.INSTANCE);
        }
    }

    @Override
    public final Object get() {
        MentionStyle this$0 = (MentionStyle) target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return !this$0.textOnly ? new MentionStyle.RoundedSpan(this$0.backgroundColors.getDefaultColor(), this$0.textColors.getDefaultColor(), Float.valueOf(24.0f)) : new ForegroundColorSpan(this$0.textColors.getDefaultColor());
    }

    @Override
    public final Object then(Task task) {
        return ((SessionReportingCoordinator) target).onReportSendComplete(task);
    }
}
