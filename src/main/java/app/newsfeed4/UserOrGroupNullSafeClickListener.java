/*
 * Routes a tap on a header name to a user's profile or to the post's group based on the label
 * text, treating a missing label as null text. A match with userFullName notifies
 * onUserNameClicked and opens the profile through CoroutineLauncher. A match with the group's
 * name, for a post that has a group, notifies onGroupNameClicked; otherwise nothing happens.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.misc.CoroutineLauncher;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;

import java.util.Objects;

public final class UserOrGroupNullSafeClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final String userFullName;
    public final NewsFeedAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int userId;
    public final String userRole;

    public UserOrGroupNullSafeClickListener(TextView nameView, String userFullName, NewsFeedAdapter adapter, NewsFeedItemResponse post, int userId, String userRole) {
        this.nameView = nameView;
        this.userFullName = userFullName;
        this.adapter = adapter;
        this.post = post;
        this.userId = userId;
        this.userRole = userRole;
    }

    @Override
    public final void onClick(View view) {
        if (Objects.equals(nameView != null ? nameView.getText() : null, userFullName)) {
            NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onUserNameClicked(post);
            }
            Activity activity = adapter.activity;
            User currentUser = adapter.currentUser;
            CoroutineLauncher.openProfile(activity, userId, currentUser != null ? currentUser.getId() : 0, userRole);
        } else {
            // With no label, the null text still matches a group whose name is null, so the group
            // callback fires in that case.
            CharSequence text = nameView != null ? nameView.getText() : null;
            NewsFeedItemResponse.Group group = post.getGroup();
            // The separate getGroup check stops null text from matching the null produced when the
            // post has no group.
            if (Objects.equals(text, group != null ? group.getName() : null) && post.getGroup() != null) {
                NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onGroupNameClicked(post);
                }
            }
        }
    }
}
