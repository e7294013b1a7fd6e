/*
 * Handles the link button on a post in four steps. It tells the list adapter's listener through
 * onPinClick with the post and row position, and makes sure the URL has a scheme. It then opens
 * the URL in CoroutineLauncher's internal webview on the adapter's activity, and finally logs
 * "post_open_link_button". Because the prefix is added before both the open and the analytics
 * call, the two always see the same URL string.
 */
package app.newsfeed4;

import android.view.View;

import app.analytics.Analytics;
import kotlin.Pair;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a post's survey button: notifies the listener, opens the link, then logs the final URL.
 */
public final class SurveyButtonClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final String linkUrl;
    public final NewsFeedListAdapter this$0;

    public SurveyButtonClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.response = newsFeedItemResponse;
        this.linkUrl = str;
        this.this$0 = newsFeedListAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        NewsFeedListAdapter.NewsFeedActionListener listener;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        String linkUrl = this.linkUrl;
        NewsFeedListAdapter newsFeedListAdapter = this.this$0;
        int i = this.position;
        Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // The listener is notified only when both post and listener exist; the link opens
        // regardless.
        if (newsFeedItemResponse != null && (listener = newsFeedListAdapter.listener) != null) {
            newsFeedItemResponse.getId();
            listener.onPinClick(newsFeedItemResponse, i);
        }
        // Links without a scheme are opened as http
        if (!kotlin.text.StringsKt.contains(linkUrl, "http://", false) && !kotlin.text.StringsKt.contains(linkUrl, "https://", false)) {
            linkUrl = "http://" + linkUrl;
        }
        CoroutineLauncher.openInternalWebview(newsFeedListAdapter.activity, linkUrl, "", 0, "", true, 5);
        Pair[] pairArr = new Pair[2];
        if (newsFeedItemResponse != null) {
            postId = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            postId = null;
        }
        pairArr[0] = new Pair("post_id", String.valueOf(postId));
        // The logged url is the normalized one, including any added prefix.
        pairArr[1] = new Pair("url", linkUrl);
        Analytics.Events.trackEventWithParams("post_open_link_button", kotlin.collections.MapsKt.mapOf(pairArr));
    }
}
