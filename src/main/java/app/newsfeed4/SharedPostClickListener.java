package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the post embedded in a shared item.
 */
public final class SharedPostClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final int position;
    public final NewsFeedItemResponse response;

    public SharedPostClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedAdapter2) {
        this.response = newsFeedItemResponse;
        this.fragment = newsFeedAdapter2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedAdapter2 = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(newsFeedAdapter2, "this$0");
        // response must not be null here. A missing shared post is ignored.
        NewsFeedItemResponse shared = newsFeedItemResponse.getShared();
        if (shared != null) {
            // No extras are passed, unlike the job-aware shared listeners.
            newsFeedAdapter2.dispatchAction(shared.getId(), shared, i, null);
        }
    }
}
