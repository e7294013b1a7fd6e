/*
 * Click handler that opens a user profile from either feed adapter, using type to pick a cast of
 * owner. The NewsFeedListAdapter branch logs "post_open_profile" with post and user ids before
 * opening. The NewsFeedAdapter branch notifies the adapter's listener first. Neither branch checks
 * connectivity, and both use the current user's id, or 0 without one, as the viewer id.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler for two adapters. The constructor chosen sets type: 0 for NewsFeedListAdapter
 * and 1 for NewsFeedAdapter. onClick casts owner according to type, so the two must match.
 */
public final class UserProfileClickListener implements View.OnClickListener {
    /**
     * Cast in onClick according to type. The two constructors are the only places that set both
     * owner and type, so they stay matched.
     */
    public final RecyclerView.Adapter owner;
    public final NewsFeedItemResponse response;
    public final int type;
    public final int userId;
    public final String userRole;

    /**
     * The NewsFeedAdapter overload sets type 1, which onClick handles in its default branch.
     */
    public UserProfileClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.type = 1;
        this.owner = newsFeedAdapter;
        this.response = newsFeedItemResponse;
        this.userId = i;
        this.userRole = str;
    }

    /**
     * The NewsFeedListAdapter overload sets type 0. Overload resolution on the adapter's static
     * type chooses the branch.
     */
    public UserProfileClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.type = 0;
        this.response = newsFeedItemResponse;
        this.userId = i;
        this.owner = newsFeedListAdapter;
        this.userRole = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer id;
        int id2;
        int i = this.type;
        // Viewer id for the default branch, left at 0 when that adapter has no current user.
        int i3 = 0;
        switch (i) {
            case 0:
                NewsFeedItemResponse newsFeedItemResponse = this.response;
                int i4 = this.userId;
                NewsFeedListAdapter newsFeedListAdapter = (NewsFeedListAdapter) this.owner;
                String str2 = this.userRole;
                Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
                // A null role fails here, before anything is logged or opened.
                Intrinsics.checkNotNullParameter(str2, "$sharedUserRole");
                Pair[] pairArr = new Pair[2];
                if (newsFeedItemResponse != null) {
                    id = Integer.valueOf(newsFeedItemResponse.getId());
                } else {
                    id = null;
                }
                // Example: post 7 and user 42 log post_id "7" and user_id "42"; with no response
                // post_id is "null".
                pairArr[0] = new Pair("post_id", String.valueOf(id));
                pairArr[1] = new Pair("user_id", String.valueOf(i4));
                Analytics.Events.trackEventWithParams("post_open_profile", MapsKt.hashMapOf(pairArr));
                Activity activity = newsFeedListAdapter.activity;
                // Read at click time. A missing current user gives viewer id 0 instead of failing.
                User user2 = newsFeedListAdapter.currentUser;
                if (user2 != null) {
                    id2 = Integer.valueOf(user2.getId()).intValue();
                } else {
                    id2 = 0;
                }
                // Runs on every click in this branch, because no network test guards it.
                CoroutineLauncher.openUserProfile(activity, i4, id2, str2);
                return;
            default:
                NewsFeedAdapter newsFeedAdapter = (NewsFeedAdapter) this.owner;
                NewsFeedItemResponse newsFeedItemResponse2 = this.response;
                int i5 = this.userId;
                String str3 = this.userRole;
                Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$userRole");
                NewsFeedAdapter.OnNewsFeedActionListener onNewsFeedActionListener = newsFeedAdapter.listener;
                if (onNewsFeedActionListener != null) {
                    // This path sends no analytics. It first reports the tap to onUserNameClicked,
                    // then opens the profile.
                    onNewsFeedActionListener.onUserNameClicked(newsFeedItemResponse2);
                }
                Activity activity2 = newsFeedAdapter.activity;
                User user3 = newsFeedAdapter.currentUser;
                if (user3 != null) {
                    i3 = Integer.valueOf(user3.getId()).intValue();
                }
                // Opens the stored userId's profile whether or not the listener was present.
                CoroutineLauncher.openUserProfile(activity2, i5, i3, str3);
                return;
        }
    }
}
