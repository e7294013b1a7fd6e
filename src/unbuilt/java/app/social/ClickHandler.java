package app.social;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.Analytics;
import app.databinding.BookmarkedPagesBaseBinding;
import app.databinding.ProfileGroupsBaseBinding;
import app.databinding.FragmentNotificationsBinding;
import app.di.SingleUseValue;
import app.feed.postmenu.GroupRecentPostsFragment;
import app.feed.postmenu.GroupsViewModel;
import app.model.AppError;
import app.repository.AppCache;
import app.ui.util.NetworkUtils;
import app.utils.ErrorMessenger;

import com.normezo.appui.custom.SearchBar;
import com.normezo.v5.screens.home.HomeFragmentV2;
import com.normezo.v5.screens.main.filters.SortSection;
import com.normezo.v5.screens.main.newsfeed.PostActivity;
import com.normezo.v5.screens.main.notification.NotificationsFragment;
import com.normezo.v5.screens.main.others.profile.draderia.DradeRiaActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.register.RegistrationCompleteActivity;
import com.normezo.v5.screens.search.SearchResultsActivity;

import mm.ActivityCallback;

import kotlin.jvm.internal.Intrinsics;

import app.education.EducationPresenter;

import com.scottyab.rootbeer.RootBeer;

/**
 * Serves several callback interfaces from one class, choosing what to do by kind and casting the
 * untyped target to the type that branch expects. A kind and target that do not match throw
 * ClassCastException when the callback fires. Each method has a default branch that catches every
 * kind not listed, so the same instance behaves differently per interface. For example, kind 2
 * reaches the home branch in onActivityResult, but in accept it falls to the registration branch.
 * onRefresh ignores kind entirely.
 */
public final class ClickHandler implements GraphRequests.Callback, ActivityCallback, androidx.activity.result.ActivityResultCallback, Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Values tested explicitly: 1 in accept, 2 in onActivityResult, and 4, 5, 7 and 8 in
     * onChanged; any other value takes that method's default branch.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // The keyword is stored before updateVisibility runs, so the visibility update sees
            // the new value.
            case 1:
                SearchBar searchBar = (SearchBar) this.target;
                String str = (String) obj;
                int i = SearchBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchBar, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                searchBar.searchKeyword = str;
                searchBar.updateVisibility();
                return;
            // The emitted Boolean is never read, so any emission, true or false, moves on to the
            // completion screen.
            default:
                RegisterStep4Activity registerStep4Activity = (RegisterStep4Activity) this.target;
                Boolean bool = (Boolean) obj;
                int i2 = RegisterStep4Activity.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(registerStep4Activity, "this$0");
                Intent intent = new Intent(registerStep4Activity, RegistrationCompleteActivity.class);
                // The back stack is cleared before the completion screen opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The verified flag is always sent as true, whatever value was emitted.
                intent.putExtra("ExtrasIsAccountVerified", true);
                registerStep4Activity.startActivity(intent);
                // Finishing after startActivity removes the registration step from the task.
                registerStep4Activity.finish();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2:
                HomeFragmentV2 homeFragmentV2 = (HomeFragmentV2) this.target;
                androidx.activity.result.ActivityResult homeResult = (androidx.activity.result.ActivityResult) obj;
                int i = HomeFragmentV2.initialPosition;
                Intrinsics.checkNotNullParameter(homeFragmentV2, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled result, or an OK result without a data
                // intent, changes nothing.
                if (homeResult.getResultCode() == -1) {
                    Intent intent = homeResult.getData();
                    if (intent != null) {
                        // If the extra is absent, 0 is passed on as the post id.
                        int intExtra = intent.getIntExtra("ExtrasPostId", 0);
                        homeFragmentV2.resetFeedSectionItems(homeFragmentV2.getAdapter(), intExtra);
                        return;
                    }
                    return;
                }
                return;
            // Handles every kind other than 2.
            default:
                GroupRecentPostsFragment groupRecentPostsFragment = (GroupRecentPostsFragment) this.target;
                androidx.activity.result.ActivityResult groupResult = (androidx.activity.result.ActivityResult) obj;
                int i2 = GroupRecentPostsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(groupRecentPostsFragment, "this$0");
                if (groupResult.getResultCode() == -1) {
                    Intent intent2 = groupResult.getData();
                    if (intent2 != null) {
                        // An absent position extra gives -1, which is passed to updateItem
                        // unchanged together with the whole intent.
                        int intExtra2 = intent2.getIntExtra("ExtrasPosition", -1);
                        groupRecentPostsFragment.getFeedAdapter().updateItem(intExtra2, intent2);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
        DradeRiaActivity dradeRiaActivity = (DradeRiaActivity) this.target;
        int i = DradeRiaActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(dradeRiaActivity, "this$0");
        // Data is reloaded only when the device is connected, but the spinner is stopped in both
        // cases, so an offline pull just ends the refresh animation.
        if (NetworkUtils.isConnected(dradeRiaActivity)) {
            dradeRiaActivity.loadInitialData();
        }
        BookmarkedPagesBaseBinding bookmarkedPagesBaseBinding = dradeRiaActivity.binding;
        if (bookmarkedPagesBaseBinding != null) {
            bookmarkedPagesBaseBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // In case 5 this serves as a visibility flag, starting at 1 (visible) and cleared when
        // there is nothing to mark as read.
        int i2 = 1;
        switch (i) {
            case 4:
                PostActivity postActivity = (PostActivity) this.target;
                GroupsViewModel.JoinGroupResult joinGroupResult = (GroupsViewModel.JoinGroupResult) obj;
                int i4 = PostActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(postActivity, "this$0");
                ProfileGroupsBaseBinding profileGroupsBaseBinding = postActivity.binding;
                if (profileGroupsBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = profileGroupsBaseBinding.cvFooter.cvContainer;
                Intrinsics.checkNotNullExpressionValue(view, "binding.cvFooter.cvContainer");
                // The footer container is visible only while the group in the result is joined.
                view.setVisibility(!postActivity.isGroupJoined(joinGroupResult.groupId) ? View.GONE : View.VISIBLE);
                // The user is identified for analytics only when the cache returns a user. If
                // rootBeer is unset, the call throws after the footer has already been updated.
                if (postActivity.getAppCacheRepository().getUser(true) != null) {
                    AppCache appCacheRepository = postActivity.getAppCacheRepository();
                    RootBeer rootBeer = postActivity.rootBeer;
                    if (rootBeer != null) {
                        Analytics.Events.identifyUser(appCacheRepository, rootBeer.c());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rootBeer");
                        throw null;
                    }
                }
                return;
            case 5:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                Integer num = (Integer) obj;
                int i5 = NotificationsFragment.DEFAULT_REQUEST_ID;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                // When the remote config check is off, the view keeps whatever visibility it
                // already had.
                if (notificationsFragment.getRemoteConfigViewModel().isEnabled()) {
                    FragmentNotificationsBinding shimmerListBinding3 = notificationsFragment.binding;
                    if (shimmerListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = shimmerListBinding3.tvNotifReadAll;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.tvNotifReadAll");
                    Intrinsics.checkNotNullExpressionValue(num, "notificationCount");
                    // For example, a count of 3 keeps i2 at 1 and shows the view; a count of 0 or
                    // below sets it to 0 and hides the view.
                    if (num.intValue() <= 0) {
                        i2 = 0;
                    }
                    view2.setVisibility(i2 == 0 ? View.GONE : View.VISIBLE);
                    return;
                }
                return;
            case 7:
                EditEducationActivity editEducationActivity = (EditEducationActivity) this.target;
                Integer num2 = (Integer) obj;
                int i6 = EditEducationActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(editEducationActivity, "this$0");
                EducationPresenter educationPresenter = editEducationActivity.getEditOrganizationAdapter();
                // The single emitted position is wrapped in a one-element array for
                // updatePositions.
                int[] iArr = new int[1];
                Intrinsics.checkNotNullExpressionValue(num2, "position");
                iArr[0] = num2.intValue();
                educationPresenter.updatePositions(iArr);
                return;
            case 8:
                ViewProfileActivity viewProfileActivity = (ViewProfileActivity) this.target;
                AppError appError = (AppError) obj;
                int i7 = ViewProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(viewProfileActivity, "this$0");
                // The emitted error is passed straight to the shared error display, with the
                // activity as context.
                ErrorMessenger.showError(viewProfileActivity, appError);
                return;
            // The emitted SingleUseValue is not read; each emission adds one new SortSection built
            // from the activity's current filterSortActions.
            default:
                SearchResultsActivity searchResultsActivity = (SearchResultsActivity) this.target;
                SingleUseValue singleUseValue = (SingleUseValue) obj;
                int i8 = SearchResultsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchResultsActivity, "this$0");
                searchResultsActivity.getFiltersAdapter().add(new SortSection(searchResultsActivity.filterSortActions));
                return;
        }
    }
}
