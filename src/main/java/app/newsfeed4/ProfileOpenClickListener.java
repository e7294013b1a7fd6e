/*
 * Opens a user's profile from a feed post. It notifies the adapter's listener through
 * onProfileClicked when one is set, and logs a post_open_profile event carrying the post and user
 * ids. It then calls CoroutineLauncher.openProfile with the target user id, the viewer's id and
 * the role.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;
    public final int userId;
    public final String userRole;

    public ProfileOpenClickListener(int position, int userId, NewsFeedItemResponse post, NewsFeedListAdapter adapter, String userRole) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
        this.userId = userId;
        this.userRole = userRole;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            post.getId();
            listener.onProfileClicked(post, position);
        }
        // Unlike the listener step, this reads post.getId unconditionally, so post must be
        // non-null; both ids are logged as decimal strings, so 17 becomes "17".
        Analytics.Events.trackEventWithParams("post_open_profile", MapsKt.hashMapOf(
                new Pair<>("post_id", String.valueOf(post.getId())),
                new Pair<>("user_id", String.valueOf(userId))));
        Activity activity = adapter.activity;
        User currentUser = adapter.currentUser;
        // When the adapter has no current user, 0 is passed as the viewer id.
        CoroutineLauncher.openProfile(activity, userId, currentUser != null ? currentUser.getId() : 0, userRole);
    }
}
