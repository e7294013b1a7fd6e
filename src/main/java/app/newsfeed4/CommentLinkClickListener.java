/*
 * Click handler for a link inside a NewsFeedAdapter comment. It logs a "post_open_link_button"
 * event with the post id and the raw URL, adds an http scheme when none is present, and opens the
 * result in the internal webview on the adapter's activity.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import java.util.HashMap;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommentLinkClickListener implements View.OnClickListener {
    public final NewsFeedAdapter fragment;
    public final String linkUrl;
    public final NewsFeedItemResponse response;

    public CommentLinkClickListener(NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.response = newsFeedItemResponse;
        this.linkUrl = str;
        this.fragment = newsFeedAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer id;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        String str2 = this.linkUrl;
        NewsFeedAdapter newsFeedAdapter = this.fragment;
        Intrinsics.checkNotNullParameter(str2, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // A null response still produces an event: String.valueOf on the null Integer stores the
        // text "null" as post_id.
        HashMap hashMap = new HashMap();
        if (newsFeedItemResponse != null) {
            id = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            id = null;
        }
        hashMap.put("post_id", String.valueOf(id));
        hashMap.put("url", str2);
        Analytics.Events.trackEventWithParams("post_open_link_button", hashMap);
        // Links without a scheme are opened as http://
        String str4 = !StringsKt.startsWith(str2, "http://", false) && !StringsKt.startsWith(str2, "https://", false)
                ? "http://".concat(str2) : str2;
        // The remaining arguments are fixed constants, so every comment link opens with the same
        // webview options.
        CoroutineLauncher.openInternalWebview(newsFeedAdapter.activity, str4, "", 0, "", true, 5);
    }
}
