/*
 * Forwards a click from a share row either as a link click or as a comment click, depending on
 * which constructor ran. The ShareItem constructor sets variant 0, which reports the stored URL
 * against the shared post through the item's FeedActionListener. The adapter constructor sets
 * variant 1, which reports a comment click on the response's shared post through the adapter's
 * action listener. The fields are used differently from LinkClickListener: here item holds the
 * response and extra holds the adapter.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import app.newsfeed4.NewsFeedAdapter;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    /**
     * Holds a ShareItem for variant 0 and a NewsFeedItemResponse, which may be null, for variant
     * 1.
     */
    public final Object item;
    /**
     * Holds the URL string for variant 0 and the NewsFeedAdapter for variant 1.
     */
    public final Object extra;
    public final int index;

    public ShareLinkClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter) {
        this.variant = 1;
        item = newsFeedItemResponse;
        extra = newsFeedAdapter;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    TextItem shareItem = (ShareItem) this.item;
                    String linkUrl = (String) this.extra;
                    Intrinsics.checkNotNullParameter(shareItem, "this$0");
                    Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
                    FeedItem shared = shareItem.feedItem.getSharedItem();
                    if (shared != null) {
                        FeedActionListener listener = shareItem.actionListener;
                        if (listener != null) {
                            listener.onLinkClicked(shared, linkUrl);
                        }
                    }
                    return;
                }
            default:
                {
                    NewsFeedItemResponse response = (NewsFeedItemResponse) this.item;
                    NewsFeedAdapter adapter = (NewsFeedAdapter) this.extra;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // Only the adapter is null-checked; a null response, or one with no shared
                    // post, skips the callback without error.
                    if (response != null) {
                        NewsFeedItemResponse shared = response.getShared();
                        if (shared != null) {
                            NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                            if (listener != null) {
                                shared.getId();
                                // The comment click is reported on the shared response, not the
                                // outer one.
                                listener.onCommentClicked(shared, position);
                            }
                        }
                    }
                    return;
                }
        }
    }

    public ShareLinkClickListener(ShareItem shareItem, int i, String linkUrl) {
        this.variant = 0;
        item = shareItem;
        index = i;
        extra = linkUrl;
    }
}
