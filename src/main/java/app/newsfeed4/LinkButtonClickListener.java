/*
 * Click handler for a post's link button in NewsFeedListAdapter. It logs "post_open_link_button"
 * with the post id and URL, then opens that same URL in the internal webview on the adapter's
 * activity.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import java.util.HashMap;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LinkButtonClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    /**
     * A Kotlin Ref.ObjectRef box. Its element is read when the click happens, so a value stored
     * into it after construction is the one that gets opened.
     */
    public final Ref.ObjectRef linkUrl;
    public final NewsFeedItemResponse response;

    public LinkButtonClickListener(NewsFeedItemResponse newsFeedItemResponse, Ref.ObjectRef linkUrl, NewsFeedListAdapter newsFeedListAdapter) {
        this.response = newsFeedItemResponse;
        this.linkUrl = linkUrl;
        this.fragment = newsFeedListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        Ref.ObjectRef linkUrl = this.linkUrl;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        Intrinsics.checkNotNullParameter(linkUrl, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        HashMap hashMap = new HashMap();
        // The response is dereferenced with no null check, so this listener requires a non-null
        // response.
        hashMap.put("post_id", String.valueOf(newsFeedItemResponse.getId()));
        hashMap.put("url", linkUrl.element);
        Analytics.Events.trackEventWithParams("post_open_link_button", hashMap);
        // The URL is used exactly as stored, without the scheme prefixing that
        // CommentLinkClickListener applies.
        CoroutineLauncher.openInternalWebview(newsFeedListAdapter.activity, (String) linkUrl.element, "", 0, "", true, 5);
    }
}
