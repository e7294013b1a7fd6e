/*
 * Click handler for a shared job inside a post in NewsFeedListAdapter. It packs the job code under
 * "job_id" and, when the post has a shared item, dispatches that shared item's id, the item, the
 * row position and the bundle to the adapter.
 */
package app.newsfeed4;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SharedJobClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final String jobCode;
    public final int position;
    public final NewsFeedItemResponse response;

    public SharedJobClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.jobCode = str;
        this.response = newsFeedItemResponse;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.jobCode;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str, "$sharedJobCode");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        Bundle bundle = new Bundle();
        // The job id is added for every click here, without the "job" post-type test that
        // SharedPostOpenClickListener makes.
        bundle.putString("job_id", str);
        // A null response or a post with no shared item ends the click with nothing dispatched,
        // and the bundle is discarded.
        if ((newsFeedItemResponse != null ? newsFeedItemResponse.getShared() : null) != null) {
            NewsFeedItemResponse shared = newsFeedItemResponse.getShared();
            Intrinsics.checkNotNull(shared);
            int id = shared.getId();
            NewsFeedItemResponse shared2 = newsFeedItemResponse.getShared();
            Intrinsics.checkNotNull(shared2);
            // getShared is read again for the call, so dispatchAction receives the id and item
            // from that read.
            newsFeedListAdapter.dispatchAction(id, shared2, i, bundle);
        }
    }
}
