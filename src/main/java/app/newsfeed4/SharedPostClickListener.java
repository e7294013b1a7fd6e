/*
 * Click handler that opens the shared item embedded in a post by passing its id, the item and the
 * position to the adapter's dispatchAction, with no extras bundle.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPostClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final int position;
    public final NewsFeedItemResponse response;

    public SharedPostClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter) {
        this.response = newsFeedItemResponse;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // The response itself must be non-null; only a missing shared item is tolerated, and it
        // makes the click do nothing.
        NewsFeedItemResponse shared = newsFeedItemResponse.getShared();
        if (shared != null) {
            newsFeedListAdapter.dispatchAction(shared.getId(), shared, i, null);
        }
    }
}
