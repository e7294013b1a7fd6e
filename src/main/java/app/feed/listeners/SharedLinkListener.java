/*
 * Handles taps on shared content in two modes chosen by the constructor. Mode 0 works on a
 * ShareItem: when it wraps an inner item, the action listener's onReportClicked gets that item and
 * the link, and then the link is opened through CoroutineLauncher. Mode 1 works on a feed
 * response: for job shares it reads the shared job's code into a bundle, then passes the shared
 * response and position to the adapter's onSharedPostClicked. The item and view fields hold
 * different types in each mode.
 */
package app.feed.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.FeedItem;
import app.misc.CoroutineLauncher;
import app.newsfeed4.NewsFeedAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SharedLinkListener implements View.OnClickListener {
    public final int type;

    public final String text;

    public final Object item;

    public final Object view;
    public final int position;

    public SharedLinkListener(ShareItem item, int position, String linkUrl, View view) {
        this.type = 0;
        this.item = item;
        this.position = position;
        this.text = linkUrl;
        this.view = view;
    }

    /**
     * Mode 1 keeps the post type string in text, the response in item and the adapter in view.
     */
    public SharedLinkListener(int position, NewsFeedItemResponse item, NewsFeedAdapter adapter, String sharedPostType) {
        this.type = 1;
        this.text = sharedPostType;
        this.item = item;
        this.view = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type != 0) {

            String sharedPostType = this.text;
            NewsFeedItemResponse item = (NewsFeedItemResponse) this.item;
            NewsFeedAdapter adapter = (NewsFeedAdapter) this.view;
            int position = this.position;
            Intrinsics.checkNotNullParameter(sharedPostType, "$sharedPostType");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Bundle extra = new Bundle();
            // For job shares, the response and its shared post must both exist, or checkNotNull
            // throws. A missing job or code falls back to an empty job_id.
            if (Intrinsics.areEqual(sharedPostType, "job")) {
                String str;
                NewsFeedItemResponse shared = item != null ? item.getShared() : null;
                Intrinsics.checkNotNull(shared);
                GetJobsResponse.Job job = shared.getJob();
                if (job == null || (str = job.getCode()) == null) {
                    str = "";
                }
                extra.putString("job_id", str);
            }
            // Any share type with a shared post reaches the listener. A null response or a missing
            // shared post skips this step without error.
            if ((item != null ? item.getShared() : null) != null) {
                NewsFeedAdapter.OnNewsFeedActionListener onNewsFeedActionListener = adapter.listener;
                if (onNewsFeedActionListener != null) {
                    NewsFeedItemResponse shared2 = item.getShared();
                    Intrinsics.checkNotNull(shared2);
                    shared2.getId();
                    NewsFeedItemResponse shared3 = item.getShared();
                    Intrinsics.checkNotNull(shared3);
                    onNewsFeedActionListener.onSharedPostClicked(shared3, position);
                }
            }


            return;
        }

        TextItem item = (ShareItem) this.item;
        String linkUrl = this.text;
        View view2 = (View) this.view;
        Intrinsics.checkNotNullParameter(item, "this$0");
        Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
        Intrinsics.checkNotNullParameter(view2, "$view");
        FeedItem feedItem = item.feedItem.getSharedItem();
        // With no inner item, the link is neither reported nor opened.
        if (feedItem != null) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                feedActionListener.onReportClicked(feedItem, linkUrl);
            }
            // The link opens even when no action listener is attached, using the context of the
            // captured view.
            Context context = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // The constants 0 and 60 are passed through as they are.
            // (They were R8's default-argument mask: the url opens with the opener's defaults.)
            CoroutineLauncher.openUrl(context, linkUrl);
        }


    }
}
