/*
 * Turns a tap on a post title into one of three action listener callbacks by comparing the title
 * text. A title equal to the given user name reports the post author as a tag. A title equal to
 * the post's group name reports that group with the position. Any other title opens the post menu
 * at the position.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.content.Group;
import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class TitleNameClickListener implements View.OnClickListener {
    public final View view;

    public final String userName;

    public final TextItem item;

    public final int position;

    public TitleNameClickListener(int i, View view, TextItem textItem, String str) {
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
        TextView titleView = (TextView) view1.findViewById(R.id.tv_title_name);
        String noName = null;
        // A missing title view yields null, which never matches the non-null user name, so the
        // user check fails first.
        if (Intrinsics.areEqual(titleView != null ? titleView.getText() : null, userName)) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                FeedItem feedItem = item.feedItem;
                feedActionListener.onTagClicked(feedItem.getPost().getAuthor(), feedItem);
            }
        } else {
            TextView titleView2 = (TextView) view1.findViewById(R.id.tv_title_name);
            // For example, a header whose title shows the group's name leads to
            // onPhotoClicked(group, position, feedItem).
            CharSequence title = titleView2 != null ? titleView2.getText() : null;
            Group group = item.feedItem.getPost().getGroup();
            // With no title view and no group, both sides are null and compare equal, but the null
            // check below then fires no callback.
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
                FeedActionListener feedActionListener = item.actionListener;
                if (feedActionListener != null) {
                    feedActionListener.onMenuClicked(item.feedItem, position);
                }
            }
        }
    }
}
