/*
 * Forwards a click either as a link click from a survey link item or as an options click on a news
 * feed adapter row. The single constructor takes the variant and two untyped objects, and what
 * they must hold depends on the variant. Variant 0 expects the URL string in item and the
 * LinkSurveyItem in extra. Any other variant expects the NewsFeedAdapter in item and the
 * NewsFeedItemResponse in extra. Passing the wrong types makes the casts in onClick throw
 * ClassCastException.
 */
package app.feed.listeners;

import android.view.View;

import app.newsfeed4.NewsFeedAdapter;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.LinkSurveyItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LinkSurveyClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final Object item;
    public final int index;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    String linkUrl = (String) this.item;
                    TextItem linkSurveyItem = (LinkSurveyItem) this.extra;
                    Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
                    Intrinsics.checkNotNullParameter(linkSurveyItem, "this$0");
                    // Links without a scheme are opened as http.
                    if (!StringsKt.startsWith(linkUrl, "http://", false) && !StringsKt.startsWith(linkUrl, "https://", false)) {
                        linkUrl = "http://" + linkUrl;
                    }
                    FeedActionListener listener = linkSurveyItem.actionListener;
                    if (listener != null) {
                        listener.onLinkClicked(linkSurveyItem.feedItem, linkUrl);
                    }
                    return;
                }
            default:
                {
                    NewsFeedAdapter adapter = (NewsFeedAdapter) this.item;
                    NewsFeedItemResponse response = (NewsFeedItemResponse) this.extra;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemOptionsClicked(response, position);
                    }
                    return;
                }
        }
    }

    public LinkSurveyClickListener(int i, int i2, Object obj, Object obj2) {
        this.variant = i2;
        item = obj;
        extra = obj2;
        index = i;
    }
}
