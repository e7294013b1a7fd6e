/*
 * Routes a tap on a post header name either to a user's profile or to the post's group. When the
 * label text equals the user's full name, the adapter's listener gets onUserNameClicked and
 * CoroutineLauncher opens the profile. Otherwise, if the post has a group, the listener gets
 * onGroupNameClicked and no navigation happens.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.misc.CoroutineLauncher;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;

import java.util.Objects;

public final class UserOrGroupNameClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final String userFullName;
    public final NewsFeedAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int userId;
    public final String userRole;

    public UserOrGroupNameClickListener(TextView nameView, String userFullName, NewsFeedAdapter adapter, NewsFeedItemResponse post, int userId, String userRole) {
        this.nameView = nameView;
        this.userFullName = userFullName;
        this.adapter = adapter;
        this.post = post;
        this.userId = userId;
        this.userRole = userRole;
    }

    @Override
    public final void onClick(View view) {
        // A null nameView compares as null, so it matches only when userFullName is also null.
        if (Objects.equals(nameView != null ? nameView.getText() : null, userFullName)) {
            NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onUserNameClicked(post);
            }
            Activity activity = adapter.activity;
            User currentUser = adapter.currentUser;
            CoroutineLauncher.openProfile(activity, userId, currentUser != null ? currentUser.getId() : 0, userRole);
        } else if (post.getGroup() != null) {
            NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onGroupNameClicked(post);
            }
        }
    }
}
