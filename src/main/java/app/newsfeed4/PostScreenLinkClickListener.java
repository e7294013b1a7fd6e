/*
 * Handles a tap on a link in a post. If both the post and the adapter's action listener exist, the
 * listener first hears about it through onMentionClicked with the post and URL. Either way,
 * CoroutineLauncher.openDeepLink then opens the URL against the adapter's activity. The post,
 * adapter and URL are kept in final fields when the listener is built, so every click reuses those
 * same values.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a link from a post caption, telling the adapter's listener first when both the post and
 * listener exist.
 */
public final class PostScreenLinkClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;
    public final String linkUrl;

    /**
     * The adapter and URL must be non-null by click time, because onClick checks both before using
     * them. Only the post may be null.
     */
    public PostScreenLinkClickListener(NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.linkUrl = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedAdapter.OnNewsFeedActionListener listener;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        String str = this.linkUrl;
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$linkUrl");
        // The listener is skipped on a null post, but the link still opens below either way.
        if (newsFeedItemResponse != null && (listener = newsFeedAdapter.listener) != null) {
            listener.onMentionClicked(newsFeedItemResponse, str);
        }
        // The trailing numbers are passed through unchanged to the launcher.
        CoroutineLauncher.openDeepLink(newsFeedAdapter.activity, str, 0, "", false, 10);
    }
}
