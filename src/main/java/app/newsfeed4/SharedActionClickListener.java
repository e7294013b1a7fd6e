/*
 * For a post that reshares another, a tap forwards the inner shared post and the position to
 * NewsFeedAdapter's listener through onCommentClicked. Nothing happens when the outer post is
 * null, has no shared post, or no listener is set.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

public final class SharedActionClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;
    public final int position;

    public SharedActionClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter) {
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedAdapter.OnNewsFeedActionListener listener;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        int i = this.position;
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // The guard also assigns listener, so past this point both the shared post and the
        // listener are known to be non-null.
        if ((newsFeedItemResponse != null ? newsFeedItemResponse.getShared() : null) == null || (listener = newsFeedAdapter.listener) == null) {
            return;
        }
        NewsFeedItemResponse sharedPost = newsFeedItemResponse.getShared();
        if (sharedPost != null) {
            sharedPost.getId();
        }
        // getShared is read again instead of being reused. checkNotNull throws if this second read
        // returns null.
        NewsFeedItemResponse sharedPost2 = newsFeedItemResponse.getShared();
        Intrinsics.checkNotNull(sharedPost2);
        listener.onCommentClicked(sharedPost2, i);
    }
}
