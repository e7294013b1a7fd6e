/*
 * On a tap, passes the post and its position to the list adapter's action listener through
 * onCommentClick, when a listener is set. It then always opens the adapter's post menu.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedListAdapter this$0;
    public final int index;

    /**
     * index fills position and index2 fills index. The menu call takes index first and position
     * last, the reverse of how they are stored.
     */
    public ReactionClickListener(int index, int index2, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
        this.this$0 = newsFeedListAdapter;
        this.response = newsFeedItemResponse;
        this.position = index;
        this.index = index2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedListAdapter this$0 = this.this$0;
        NewsFeedItemResponse response = this.response;
        int i = this.position;
        int index = this.index;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = this$0.listener;
        if (newsFeedActionListener != null) {
            response.getId();
            newsFeedActionListener.onCommentClick(response, i);
        }
        this$0.showPostMenu(index, response, i);
    }
}
