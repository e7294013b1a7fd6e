/*
 * Handles two kinds of taps chosen by the constructor. Mode 0 resolves a tap on a post title: a
 * title matching the given name reports the post's user as a tag, a title matching the group name
 * reports the group, and any other title opens the post menu. Mode 1 opens a shared photo URL in
 * ViewPhotoActivity, logs an analytics event and records the position in AppState. The view and
 * item fields hold different types in each mode.
 */
package app.feed.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.analytics.Analytics;
import app.content.Group;
import app.feed.FeedItem;
import app.misc.AppState;
import app.newsfeed4.NewsFeedListAdapter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PostClickListener implements View.OnClickListener {
    public final int type;

    public final Object view;
    public final String text;

    public final Object item;

    public final int position;

    public PostClickListener(int position, View view, TextItem item, String title) {
        this.type = 0;
        this.view = view;
        this.text = title;
        this.item = item;
        this.position = position;
    }

    /**
     * Mode 1 stores the response in view and the adapter in item, and onClick casts them back in
     * that order.
     */
    public PostClickListener(int position, NewsFeedItemResponse item, NewsFeedListAdapter adapter, String sharedUrl) {
        this.type = 1;
        this.text = sharedUrl;
        this.view = item;
        this.item = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            View view1 = (View) this.view;
            String titleName = this.text;
            TextItem item = (TextItem) this.item;
            int position = this.position;
            Intrinsics.checkNotNullParameter(view1, "$view");
            Intrinsics.checkNotNullParameter(titleName, "$safeUserName");
            Intrinsics.checkNotNullParameter(item, "this$0");
            TextView titleView = (TextView) view1.findViewById(R.id.tv_title_name);
            // Unlike TitleNameClickListener, a match here reports getPost().getUser() rather than
            // the author.
            if (Intrinsics.areEqual(titleView != null ? titleView.getText() : null, titleName)) {
                FeedActionListener feedActionListener = item.actionListener;
                if (feedActionListener != null) {
                    FeedItem feedItem = item.feedItem;
                    feedActionListener.onTagClicked(feedItem.getPost().getUser(), feedItem);
                    return;
                }
                return;
            } else {
                TextView titleView2 = (TextView) view1.findViewById(R.id.tv_title_name);
                CharSequence title = titleView2 != null ? titleView2.getText() : null;
                Group group = item.feedItem.getPost().getGroup();
                // An absent title view and a post without a group make both sides null. This
                // branch is then taken, but no callback fires.
                if (Intrinsics.areEqual(title, group != null ? group.getName() : null)) {
                    FeedItem feedItem2 = item.feedItem;
                    Group group2 = feedItem2.getPost().getGroup();
                    if (group2 != null) {
                        FeedActionListener feedActionListener2 = item.actionListener;
                        if (feedActionListener2 != null) {
                            feedActionListener2.onPhotoClicked(group2, position, feedItem2);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    FeedActionListener feedActionListener3 = item.actionListener;
                    if (feedActionListener3 != null) {
                        feedActionListener3.onMenuClicked(item.feedItem, position);
                        return;
                    }
                    return;
                }
            }
        }

        String sharedUrl = this.text;
        NewsFeedItemResponse item = (NewsFeedItemResponse) this.view;
        NewsFeedListAdapter adapter = (NewsFeedListAdapter) this.item;
        int position = this.position;
        // Only the URL and the adapter are null-checked; the response may be null.
        Intrinsics.checkNotNullParameter(sharedUrl, "$sharedUrl");
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // isBlank rejects empty and whitespace-only URLs, so such taps do nothing at all, not even
        // analytics.
        if (!StringsKt.isBlank(sharedUrl)) {
            HashMap map = new HashMap<>();
            // A null response logs the post id as the string "null", because String.valueOf
            // receives a null Integer.
            map.put("post_id", String.valueOf(item != null ? Integer.valueOf(item.getId()) : null));
            Analytics.Events.INSTANCE.trackEventWithParams("post_view_photo", map);

            // The adapter's activity launches the viewer, so the adapter must hold a live
            // activity.
            Intent intent = new Intent(adapter.activity, ViewPhotoActivity.class);
            intent.putExtra("photo", sharedUrl);
            adapter.activity.startActivity(intent);
            // The tapped row is recorded in shared app state only when a photo actually opens.
            AppState.INSTANCE.setSelectedIndex(position);
        }

    }
}
