/*
 * Routes activity results, swipe refreshes, LiveData updates and a string predicate to one of
 * several screens, all held in the untyped target. The kind fixed at construction picks which cast
 * and action apply in onActivityResult and onChanged, while onRefresh and test read only target
 * and always cast it to a single type. Each branch checks the cast target for null before acting
 * on it. A kind that does not match the target's real type fails with a ClassCastException at that
 * branch's first cast, so the constructor call must pair them correctly.
 */
package app.social;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityViewProfileBinding;
import app.databinding.ShimmerListBinding;
import app.feed.postmenu.GroupRecentPostsFragment;
import app.validation.errors.ErrorCode;
import app.ui.util.ToastUtils;
import app.utils.ErrorMessenger;
import app.model.AppError;
import app.screens.callbacks2.FunctionWrapper;
import app.newsfeed.actions.NewsfeedFragment;

import com.normezo.R;
import com.normezo.appui.custom.SearchBar;
import com.normezo.v5.screens.main.newsfeed.PostActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;

import connections.ui.BaseConnectionsFragment;

import mm.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared listener like ClickHandler; kind picks the target's type and action, and the default
 * branch of each method takes every other kind.
 */
public final class EventHandler implements androidx.activity.result.ActivityResultCallback, ResultCallback, Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by onActivityResult and onChanged; 0 and 2 or 5 pick named branches there, and any
     * other value falls to the defaults.
     */
    public final int kind;
    /**
     * Must be the type the chosen branch casts to; the same object also serves onRefresh and test,
     * which cast it without looking at kind.
     */
    public final Object target;

    public EventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                FunctionWrapper functionWrapper = (FunctionWrapper) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i = ActivityResultHost.DEFAULT_CODE;
                // A null function wrapper stops here, so invoke is never reached.
                Intrinsics.checkNotNullParameter(functionWrapper, "$tmp0");
                // Kind 0 only forwards the activity result to the wrapped function.
                functionWrapper.invoke(activityResult);
                return;
            default:
                // Default branch: reloads the group feed whatever the result code, unlike
                // ClickHandler's kind 2 path.
                GroupRecentPostsFragment groupRecentPostsFragment = (GroupRecentPostsFragment) this.target;
                androidx.activity.result.ActivityResult groupResult = (androidx.activity.result.ActivityResult) obj;
                int i2 = GroupRecentPostsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(groupRecentPostsFragment, "this$0");
                groupRecentPostsFragment.refreshFeedWithGroups();
                return;
        }
    }

    @Override
    public final void onRefresh() {
        BaseConnectionsFragment baseConnectionsFragment = (BaseConnectionsFragment) this.target;
        int i = BaseConnectionsFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(baseConnectionsFragment, "this$0");
        // Every pull-to-refresh is forwarded with true and no connectivity check, and nothing here
        // clears the spinner.
        baseConnectionsFragment.getViewModel().refresh(true);
    }

    @Override
    public final void onChanged(Object obj) {
        // Declared once so both the start and stop paths below can share it; it is assigned afresh
        // on each path.
        ShimmerListBinding shimmerListBinding;
        switch (this.kind) {
            case 2:
                NewsfeedFragment newsfeedFragment = (NewsfeedFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i = NewsfeedFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newsfeedFragment, "this$0");
                // A null Boolean fails this check, so neither the start nor the stop path runs.
                Intrinsics.checkNotNullExpressionValue(bool, "show");
                // true starts the shimmer placeholder and false stops it; each path checks binding
                // separately.
                if (bool.booleanValue()) {
                    shimmerListBinding = newsfeedFragment.binding;
                    if (shimmerListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    shimmerListBinding.shimmerList.startShimmer();
                    return;
                }
                shimmerListBinding = newsfeedFragment.binding;
                if (shimmerListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                shimmerListBinding.shimmerList.stopShimmer();
                return;
            case 5:
                PostActivity postActivity = (PostActivity) this.target;
                // The error's code is read before any check, so the branch depends on the AppError
                // carrying one.
                AppError appError = (AppError) obj;
                int i2 = PostActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(postActivity, "this$0");
                ErrorCode errorCode = appError.code;
                // Looks up the error code through the switch map; entry 1 gets a generic toast,
                // and every other code goes to ErrorMessenger.
                if (PostActivity.SwitchMaps.$SwitchMap$ErrorCode[errorCode.ordinal()] == 1) {
                    ToastUtils.showToast(postActivity, postActivity.getString(R.string.error_an_error_occured), Toast.LENGTH_SHORT);
                    return;
                }
                ErrorMessenger.showError(postActivity, appError);
                return;
            default:
                // Default branch: the Boolean drives the profile refresh spinner directly.
                ViewProfileActivity viewProfileActivity = (ViewProfileActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                int i3 = ViewProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(viewProfileActivity, "this$0");
                // If the binding is not yet set, the method throws before setRefreshing, leaving
                // the spinner as it was.
                ActivityViewProfileBinding refreshListBinding2 = viewProfileActivity.binding;
                if (refreshListBinding2 != null) {
                    SwipeRefreshLayout swipeRefreshLayout = refreshListBinding2.refreshLayout;
                    // The Boolean is used as is: true shows the spinner and false hides it, so
                    // repeated true values just keep it showing.
                    Intrinsics.checkNotNullExpressionValue(bool2, "it");
                    swipeRefreshLayout.setRefreshing(bool2.booleanValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override // mm.ResultCallback
    public final boolean test(Object obj) {
        // Always a SearchBar, whatever kind holds; this predicate takes no part in the
        // switch-based routing.
        SearchBar searchBar = (SearchBar) this.target;
        String str = (String) obj;
        int i = SearchBar.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchBar, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        // Passes when the text is at least charCount long; with charCount 3, "ab" gives false and
        // "abc" gives true, and an empty string passes only when charCount is 0 or below.
        return str.length() >= searchBar.charCount;
    }
}
