/*
 * Click handler for a link inside a post in NewsFeedListAdapter. It reports the tap to the
 * adapter's onPinClick, logs "post_open_link" with post id, URL and post type, then hands the URL
 * to openDeepLink on the adapter's activity.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import java.util.HashMap;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class PostLinkClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final String linkUrl;
    public final int position;
    public final NewsFeedItemResponse response;

    public PostLinkClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.response = newsFeedItemResponse;
        this.linkUrl = str;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer id;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        String str2 = this.linkUrl;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str2, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // Stays null when there is no response, so the event then carries a null post_type value,
        // which HashMap accepts.
        String str3 = null;
        if (newsFeedItemResponse != null) {
            NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = newsFeedListAdapter.listener;
            if (newsFeedActionListener != null) {
                newsFeedItemResponse.getId();
                // Runs before analytics and navigation and only when both the response and the
                // listener exist.
                newsFeedActionListener.onPinClick(newsFeedItemResponse, i);
            }
        }
        HashMap hashMap = new HashMap();
        if (newsFeedItemResponse != null) {
            id = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            id = null;
        }
        hashMap.put("post_id", String.valueOf(id));
        hashMap.put("url", str2);
        if (newsFeedItemResponse != null) {
            str3 = newsFeedItemResponse.getType();
        }
        hashMap.put("post_type", str3);
        Analytics.Events.trackEventWithParams("post_open_link", hashMap);
        // Unlike the link-button listeners, this one routes through openDeepLink and passes the
        // URL unchanged, with no scheme added.
        CoroutineLauncher.openDeepLink(newsFeedListAdapter.activity, str2, 0, "", false, 10);
    }
}
