/*
 * On a tap, reports the post and its position to the list adapter's action listener through
 * onMoreClick, when a listener is set. It then always asks the adapter to show its share menu for
 * that post.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PostDetailClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedListAdapter this$0;

    /**
     * index is the row position, and the adapter is passed last, unlike the field order.
     */
    public PostDetailClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
        this.this$0 = newsFeedListAdapter;
        this.response = newsFeedItemResponse;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedListAdapter this$0 = this.this$0;
        NewsFeedItemResponse postRef = this.response;
        int i = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = this$0.listener;
        if (newsFeedActionListener != null) {
            postRef.getId();
            newsFeedActionListener.onMoreClick(postRef, i);
        }
        // Runs whether or not a listener exists, so the menu appears even when no listener is
        // attached.
        this$0.showShareMenu(postRef, i);
    }
}
