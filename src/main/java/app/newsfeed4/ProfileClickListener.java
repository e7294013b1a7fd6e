/*
 * Opens a user profile from a feed post. It first logs a "post_open_profile" analytics event with
 * the post id and user id. It then passes the activity, target user, viewer id and shared user
 * role to CoroutineLauncher.openProfile. It works against NewsFeedAdapter and reads that adapter's
 * activity and currentUser at click time, not at construction.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;

import app.analytics.Analytics;
import kotlin.Pair;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedAdapter this$0;
    public final String sharedUserRole;

    /**
     * i is stored in position but is used below as a user id, not a row index. It is both the
     * "user_id" event value and the profile to open.
     */
    public ProfileClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.response = newsFeedItemResponse;
        this.position = i;
        this.this$0 = newsFeedAdapter;
        this.sharedUserRole = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        int currentUserId;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        int i = this.position;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        String str = this.sharedUserRole;
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$sharedUserRole");
        Pair[] pairArr = new Pair[2];
        // A null post still logs the event: String.valueOf on the null postId yields the text
        // "null" for post_id.
        if (newsFeedItemResponse != null) {
            postId = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            postId = null;
        }
        pairArr[0] = new Pair("post_id", String.valueOf(postId));
        pairArr[1] = new Pair("user_id", String.valueOf(i));
        Analytics.Events.trackEventWithParams("post_open_profile", kotlin.collections.MapsKt.mapOf(pairArr));
        Activity activity = newsFeedAdapter.activity;
        User user = newsFeedAdapter.currentUser;
        // With no current user, the viewer id falls back to 0. For example, opening user 42 then
        // sends the pair (42, 0).
        if (user != null) {
            currentUserId = user.getId();
        } else {
            currentUserId = 0;
        }
        CoroutineLauncher.openProfile(activity, i, currentUserId, str);
    }
}
