/*
 * Dispatches a view click to one of six host objects chosen by kind. The actions are cancelling
 * account deletion with an analytics event, skipping a group list dialog, refreshing group lists,
 * opening the group search screen, showing a post sort dialog, or continuing from an email-change
 * confirmation. Kind and target are fixed at construction. Each branch casts target to the type
 * its kind expects, so a mismatched or null target fails on the click.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.analytics.Analytics;
import app.blocklist.EmailChangeSuccessDialog;
import app.groups3.GroupListDialog;
import app.newsfeed.NewsFeedFragment;
import app.newsfeed.PostSortDialog;
import app.newsfeed.actions.NewsfeedFragment;
import app.repository.AppCache;
import app.search.SearchTask;
import app.logging.AppUtils;

import com.normezo.R;
import com.normezo.v5.screens.main.group.GroupFragment;
import com.normezo.v5.screens.search.SearchLandingActivity;

import java.util.List;

/**
 * Shared click listener; {@code kind} selects which host type {@code target} is.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 4 select their own branch; every other value goes to the email-change dialog
     * branch.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment = (DeleteAccountDialog) target;
                int i = DeleteAccountDialog.DEFAULT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Analytics.context must be set before this click; when it is null, Kotlin's
                // uninitialized-property exception is thrown and the dialog stays open.
                Context context = Analytics.context;
                if (context == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The cancel event goes through Segment and is echoed to the app log, and only
                // then is the dialog dismissed.
                com.segment.analytics.Analytics.with(context).track("delete_account_confirmation_cancel", null);
                AppUtils.log("Analytics\n Tracked event: delete_account_confirmation_cancel");
                fragment.dismiss();
            } return;
            case 1: {
                GroupListDialog groupListDialog = (GroupListDialog) target;
                int i = GroupListDialog.INITIAL;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupListDialog, "this$0");
                // Without a callback, the skip click has no effect; the dialog is not dismissed in
                // this branch.
                GroupListDialog.GroupListCallback callback = groupListDialog.getCallback();
                if (callback != null) {
                    callback.onSkip();
                }
            } return;
            case 2: {
                NewsfeedFragment f = (NewsfeedFragment) target;
                int i = NewsfeedFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                // Asks the group list view model to reload; the fragment itself is not otherwise
                // changed.
                f.getGroupListViewModel().refresh();
            } return;
            case 3: {
                GroupFragment f = (GroupFragment) target;
                int i = GroupFragment.DEFAULT_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                int i2 = SearchLandingActivity.defaultValue;
                // requireContext throws if the fragment is detached, before any intent is built.
                Context context = f.requireContext();
                SearchTask.SearchType searchType = SearchTask.SearchType.FEED;
                // The groups label serves as both title and header, and is also formatted into the
                // search hint string.
                String title = f.getString(R.string.home_bottom_nav_groups);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.home_bottom_nav_groups)");
                String header = f.getString(R.string.home_bottom_nav_groups);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(header, "getString(R.string.home_bottom_nav_groups)");
                String hint = f.getString(R.string.hint_search, f.getString(R.string.home_bottom_nav_groups));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.hint_….home_bottom_nav_groups))");
                String filterLabel = f.getString(R.string.newsfeed_search_filter_by_topics);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterLabel, "getString(R.string.newsf…_search_filter_by_topics)");
                AppCache appCache = f.cache;
                // cache is a late-initialized field; reading it before it is set throws instead of
                // passing null on.
                if (appCache == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appCache");
                    throw null;
                }
                // The cached favorite job ids travel with the search intent, along with extras
                // that hide sharing and mark the feed header as "Group".
                List<Integer> list = appCache.getFavoriteJobIds();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ExtrasHideShareOnNewsfeed", true);
                bundle.putString("ExtrasFeedHeaderType", "Group");
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                f.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(context, searchType, title, header, hint, filterLabel, list, bundle));
            } return;
            case 4: {
                NewsFeedFragment f = (NewsFeedFragment) target;
                int i = NewsFeedFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                // The dialog opens on the current sort order from the fragment's filter state, and
                // sortListener receives the choice.
                PostSortDialog postSortDialog = new PostSortDialog(f.requireActivity(), f.getFilterState().getSortBy());
                postSortDialog.listener = f.sortListener;
                postSortDialog.show();
                // The reference is stored after show, so the fragment can reach the open sort
                // dialog through searchDialog.
                f.searchDialog = postSortDialog;
            } return;
            default: {
                EmailChangeSuccessDialog f = (EmailChangeSuccessDialog) target;
                int i = EmailChangeSuccessDialog.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                EmailChangeSuccessDialog.NotificationSheetListener notificationSheetListener = f.listener;
                // Without a listener, the continue click is ignored.
                if (notificationSheetListener != null) {
                    notificationSheetListener.onContinueClicked();
                }
            } return;
        }
    }
}
