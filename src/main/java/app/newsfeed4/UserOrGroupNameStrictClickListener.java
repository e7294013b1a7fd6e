/*
 * Decides from the header label's current text whether a tap targets the user or the group. Text
 * equal to userFullName notifies onUserNameClicked and opens the profile through
 * CoroutineLauncher, using 0 as the viewer id when the adapter has no current user. Text equal to
 * the group's name notifies onGroupNameClicked, and any other text does nothing.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.misc.CoroutineLauncher;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;

import java.util.Objects;

public final class UserOrGroupNameStrictClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final String userFullName;
    public final NewsFeedAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int userId;
    public final String userRole;

    public UserOrGroupNameStrictClickListener(TextView nameView, String userFullName, NewsFeedAdapter adapter, NewsFeedItemResponse post, int userId, String userRole) {
        this.nameView = nameView;
        this.userFullName = userFullName;
        this.adapter = adapter;
        this.post = post;
        this.userId = userId;
        this.userRole = userRole;
    }

    @Override
    public final void onClick(View view) {
        // nameView is dereferenced here and in the group branch without a check, so it must be
        // non-null.
        if (Objects.equals(nameView.getText(), userFullName)) {
            NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onUserNameClicked(post);
            }
            Activity activity = adapter.activity;
            User currentUser = adapter.currentUser;
            CoroutineLauncher.openProfile(activity, userId, currentUser != null ? currentUser.getId() : 0, userRole);
        } else {
            CharSequence text = nameView.getText();
            NewsFeedItemResponse.Group group = post.getGroup();
            // With no group, the name lookup yields null, so a null label text would make
            // Objects.equals return true; the second getGroup test keeps the callback from firing
            // in that case.
            if (Objects.equals(text, group != null ? group.getName() : null) && post.getGroup() != null) {
                NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onGroupNameClicked(post);
                }
            }
        }
    }
}
