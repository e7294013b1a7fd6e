/*
 * Click handler that opens the detail view for a feed item. It passes the adapter, both positions
 * and the item to NewsFeedListAdapter.showDetail, together with the adapter's filter.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import kotlin.jvm.internal.Intrinsics;

public final class NewsFeedItemClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final int position;
    public final NewsFeedItemResponse response;
    public final int sharedPosition;

    /**
     * Argument order is position, shared position, item, adapter, which differs from the order the
     * fields are assigned in.
     */
    public NewsFeedItemClickListener(int i, int i2, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
        this.fragment = newsFeedListAdapter;
        this.position = i;
        this.response = newsFeedItemResponse;
        this.sharedPosition = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        int i2 = this.sharedPosition;
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(newsFeedItemResponse, "$newsfeedItem");
        // The filter is read from the adapter at click time, not captured when the listener was
        // created.
        NewsFeedListAdapter.showDetail(newsFeedListAdapter, i, newsFeedItemResponse, i2, newsFeedListAdapter.filter);
    }
}
