/*
 * Click handler with two modes, chosen by which constructor built it and stored as kind. Kind 0
 * opens a user's profile from the more tab, logging a view_profile event with the given parameters
 * first. Kind 1 opens the profile of a news feed post's author only when a network is available,
 * logging post_open_profile with the post and user ids; offline it shows a no-connection toast.
 * The fields are typed Object and cast back in onClick by kind, so each constructor fixes the
 * types they hold.
 */
package app.listeners3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import app.newsfeed4.NewsFeedAdapter;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;

import kotlin.Pair;


import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;

import com.normezo.view.activity.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Set to 0 by the more-tab constructor and 1 by the news feed one; onClick treats any value
     * other than 0 as the news feed case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int userId;
    public final Object extra;

    public ProfileClickListener(MoreFragment fragment, int userId, HashMap analyticsParams, BaseActivity hostActivity) {
        this.kind = 0;
        this.target = fragment;
        this.userId = userId;
        this.payload = analyticsParams;
        this.extra = hostActivity;
    }

    public ProfileClickListener(int userId, NewsFeedItemResponse item, NewsFeedAdapter adapter, String role) {
        this.kind = 1;
        this.target = adapter;
        this.payload = item;
        this.userId = userId;
        this.extra = role;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = MoreFragment.DEFAULT_INDEX;
                MoreFragment moreTab = (MoreFragment) target;
                int profileUserId = this.userId;
                HashMap analyticsParam = (HashMap) payload;
                Context activity = (BaseActivity) extra;
                Intrinsics.checkNotNullParameter(moreTab, "this$0");
                Intrinsics.checkNotNullParameter(analyticsParam, "$analyticsParam");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                int j = ViewProfileActivity.DEFAULT_VALUE;
                // requireContext throws IllegalStateException if the fragment is detached. The
                // intent is then started from the host activity, not from the fragment.
                Intent intent = ViewProfileActivity.ProfileActivityLauncher.createIntent(profileUserId, moreTab.requireContext());
                Analytics.Events.trackEventWithParams("view_profile", analyticsParam);
                activity.startActivity(intent);
                break;
            default:
                NewsFeedAdapter adapter = (NewsFeedAdapter) target;
                NewsFeedItemResponse item = (NewsFeedItemResponse) payload;
                int userId = this.userId;
                String sharedUserRole =  (String) extra;
                // Only the adapter and role are checked; item may be null and is handled below.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(sharedUserRole, "$sharedUserRole");
                if(NetworkUtils.isNetworkAvailable(adapter.activity)) {
                    Pair[] pairArr = new Pair[2];
                    // Example: a post with id 42 and user 7 gives post_id "42" and user_id "7".
                    // With no item, the boxed null becomes the string "null".
                    pairArr[0] = new Pair("post_id", String.valueOf(item != null ? Integer.valueOf(item.getId()) : null));
                    pairArr[1] = new Pair("user_id", String.valueOf(userId));
                    Analytics.Events.trackEventWithParams("post_open_profile", kotlin.collections.MapsKt.hashMapOf(pairArr));
                    Activity activityFeed = adapter.activity;
                    User user = adapter.currentUser;
                    // A missing current user is passed as id 0.
                    CoroutineLauncher.openProfile(activityFeed, userId, user != null ? user.getId() : 0, sharedUserRole);
                } else {
                    // Offline clicks log no event and open nothing.
                    ToastUtils.showToast(adapter.activity, R.string.error_internetconnection, Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
