/*
 * Opens a post through the adapter's dispatchAction. The extras carry the current list filter and
 * a flag asking for a scroll to the comment section.
 */
package app.newsfeed4;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

public final class CommentSectionClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedListAdapter this$0;
    public final int index;

    /**
     * index fills position and index2 fills index. dispatchAction gets position as its first
     * argument and index as its third.
     */
    public CommentSectionClickListener(int index, int index2, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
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
        String str = this$0.filter;
        // A null filter is stored as a null string value. The scroll flag is always true from this
        // listener.
        Bundle bundle = new Bundle();
        bundle.putString("list_filter", str);
        bundle.putBoolean("ExtrasScrollToCommentSection", true);
        this$0.dispatchAction(i, newsFeedItemResponse, index, bundle);
    }
}
