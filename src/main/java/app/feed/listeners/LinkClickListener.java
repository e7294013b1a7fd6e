/*
 * Forwards a click to one of two listeners, and the constructor that built the object decides
 * which. The LinkItem constructor sets variant 0, which sends the item's post and URL to its
 * FeedActionListener as a link-item click. The adapter constructor sets variant 1, which sends the
 * NewsFeedItemResponse and position to the adapter's action listener as an item click. onClick
 * casts item and extra back according to variant, so each constructor's pairing of fields must
 * match its branch.
 */
package app.feed.listeners;

import android.view.View;

import app.newsfeed4.NewsFeedAdapter;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.LinkItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    /**
     * Holds a LinkItem for variant 0 and a NewsFeedAdapter for variant 1.
     */
    public final Object item;
    /**
     * Holds the URL string for variant 0 and the clicked NewsFeedItemResponse for variant 1.
     */
    public final Object extra;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    TextItem linkItem = (LinkItem) this.item;
                    String linkUrl = (String) this.extra;
                    Intrinsics.checkNotNullParameter(linkItem, "this$0");
                    // A null URL throws here, before the listener is reached.
                    Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
                    FeedActionListener listener = linkItem.actionListener;
                    if (listener != null) {
                        listener.onLinkItemClicked(linkItem.feedItem, linkUrl);
                    }
                    return;
                }
            default:
                {
                    // The adapter's listener field is read on each click, so a listener set after
                    // binding still receives it.
                    NewsFeedAdapter adapter = (NewsFeedAdapter) this.item;
                    NewsFeedItemResponse response = (NewsFeedItemResponse) this.extra;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemClicked(response, position);
                    }
                    return;
                }
        }
    }

    public LinkClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter) {
        this.variant = 1;
        this.item = newsFeedAdapter;
        this.extra = newsFeedItemResponse;
        this.index = i;
    }

    public LinkClickListener(LinkItem linkItem, int i, String str) {
        this.variant = 0;
        this.item = linkItem;
        this.index = i;
        this.extra = str;
    }
}
