/*
 * Opens a link from a post inside the app's web view. It logs "post_open_link_button" with the
 * shared post's id and the URL, then passes the URL and parentId to
 * CoroutineLauncher.openInternalWebview. The logged id belongs to the post nested inside the outer
 * post, not the outer post itself.
 */
package app.newsfeed4;

import android.view.View;

import app.analytics.Analytics;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SharedLinkClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final String linkUrl;
    public final NewsFeedAdapter this$0;
    public final Integer parentId;

    /**
     * num becomes parentId, which is only forwarded to the web view call and may be null.
     */
    public SharedLinkClickListener(NewsFeedItemResponse newsFeedItemResponse, String str, NewsFeedAdapter newsFeedAdapter, Integer num) {
        this.response = newsFeedItemResponse;
        this.linkUrl = str;
        this.this$0 = newsFeedAdapter;
        this.parentId = num;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedItemResponse shared;
        Integer sharedPostId;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        String linkUrl = this.linkUrl;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        Integer num = this.parentId;
        // Both checks throw on null, so the URL and adapter must be set. The post may be null.
        Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        HashMap map = new HashMap();
        // A null outer post and a post with no shared post both give null here, which is logged as
        // the text "null".
        if (newsFeedItemResponse != null && (shared = newsFeedItemResponse.getShared()) != null) {
            sharedPostId = Integer.valueOf(shared.getId());
        } else {
            sharedPostId = null;
        }
        map.put("post_id", String.valueOf(sharedPostId));
        map.put("url", linkUrl);
        Analytics.Events.trackEventWithParams("post_open_link_button", map);
        CoroutineLauncher.openInternalWebview(newsFeedAdapter.activity, linkUrl, "", num, "", true, 5);
    }
}
