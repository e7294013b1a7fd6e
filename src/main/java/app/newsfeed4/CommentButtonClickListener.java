/*
 * Opens a post's detail when the row's comment area is tapped. onClick passes the stored post,
 * both stored numbers and the adapter's current filter to NewsFeedListAdapter.showDetail, which
 * wraps them in extras for the listener's onAction.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the detail screen for a post using the adapter's current list filter.
 */
public final class CommentButtonClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedListAdapter this$0;
    public final int index;

    /**
     * The first argument lands in position and the second in index. bindItem passes the post id
     * first and the row position second, so the post id becomes showDetail's filter argument, the
     * action number.
     */
    public CommentButtonClickListener(int index, int index2, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
        this.this$0 = newsFeedListAdapter;
        this.position = index;
        this.response = newsFeedItemResponse;
        this.index = index2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedListAdapter this$0 = this.this$0;
        int i = this.position;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        int index = this.index;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The filter is read at click time, so a filter changed after binding is used.
        NewsFeedListAdapter.showDetail(this$0, i, newsFeedItemResponse, index, this$0.filter);
    }
}
