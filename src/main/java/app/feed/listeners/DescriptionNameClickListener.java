/*
 * Turns a tap on a post header into one of three action listener callbacks by comparing on-screen
 * text. If the description name shows the given user name, the post author is reported as a tag.
 * Otherwise, if the title shows the post's group name, the group is reported with the position.
 * Any other case opens the post menu at that position.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.content.Group;
import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionNameClickListener implements View.OnClickListener {
    public final View view;

    public final String userName;

    public final TextItem item;

    public final int position;

    public DescriptionNameClickListener(int i, View view, TextItem textItem, String str) {
        this.view = view;
        this.userName = str;
        this.item = textItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view1 = this.view;
        String userName = this.userName;
        TextItem item = this.item;
        int position = this.position;
        Intrinsics.checkNotNullParameter(view1, "$view");
        Intrinsics.checkNotNullParameter(userName, "$safeUserName");
        Intrinsics.checkNotNullParameter(item, "this$0");
        // A missing view gives null text, which never equals the non-null user name, so the
        // description check fails.
        TextView descriptionView = (TextView) view1.findViewById(R.id.tv_description_name);
        String noName = null;
        if (Intrinsics.areEqual(descriptionView != null ? descriptionView.getText() : null, userName)) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                FeedItem feedItem = item.feedItem;
                feedActionListener.onTagClicked(feedItem.getPost().getAuthor(), feedItem);
            }
        } else {
            TextView titleView = (TextView) view1.findViewById(R.id.tv_title_name);
            CharSequence title = titleView != null ? titleView.getText() : null;
            Group group = item.feedItem.getPost().getGroup();
            // If the title view is absent and the post has no group, both sides are null and
            // compare equal. The group read below is then null, so no callback fires.
            if (Intrinsics.areEqual(title, group != null ? group.getName() : noName)) {
                FeedItem feedItem = item.feedItem;
                Group group2 = feedItem.getPost().getGroup();
                if (group2 != null) {
                    FeedActionListener feedActionListener = item.actionListener;
                    if (feedActionListener != null) {
                        feedActionListener.onPhotoClicked(group2, position, feedItem);
                    }
                }
            } else {
                // This is the fallback when neither text matches, for example a title showing some
                // other label.
                FeedActionListener feedActionListener = item.actionListener;
                if (feedActionListener != null) {
                    feedActionListener.onMenuClicked(item.feedItem, position);
                }
            }
        }
    }
}
