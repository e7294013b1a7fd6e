/*
 * Click handler for opening a shared post from NewsFeedListAdapter. It adds "job_id" to the extras
 * only when the shared post type is exactly "job", then dispatches the shared item's id, the item,
 * the position and the bundle to the adapter if a shared item exists.
 */
package app.newsfeed4;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPostOpenClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final String jobCode;
    public final int position;
    public final String postType;
    public final NewsFeedItemResponse response;

    /**
     * Argument order is position, item, adapter, post type, job code.
     */
    public SharedPostOpenClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str, String str2) {
        this.postType = str;
        this.jobCode = str2;
        this.response = newsFeedItemResponse;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.postType;
        String str2 = this.jobCode;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str, "$sharedPostType");
        Intrinsics.checkNotNullParameter(str2, "$sharedJobCode");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        Bundle bundle = new Bundle();
        // The comparison is exact and case-sensitive. "job" adds the code; "Job" or "photo"
        // dispatch with an empty bundle.
        if (Intrinsics.areEqual(str, "job")) {
            bundle.putString("job_id", str2);
        }
        // A null response or missing shared item drops the click, so nothing is dispatched.
        if ((newsFeedItemResponse != null ? newsFeedItemResponse.getShared() : null) != null) {
            NewsFeedItemResponse shared = newsFeedItemResponse.getShared();
            int id = shared != null ? shared.getId() : 0;
            NewsFeedItemResponse shared2 = newsFeedItemResponse.getShared();
            Intrinsics.checkNotNull(shared2);
            // The bundle is always passed, even when empty, unlike SharedPostClickListener, which
            // passes null.
            newsFeedListAdapter.dispatchAction(id, shared2, i, bundle);
        }
    }
}
