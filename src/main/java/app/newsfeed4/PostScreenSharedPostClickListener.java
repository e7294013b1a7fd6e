/*
 * Handles a tap on a shared post's body. When the type string is "job", it builds a Bundle holding
 * the shared job's code under "job_id". Then, if the wrapper has a shared post and the adapter has
 * a listener, it calls onCommentClicked with the shared post and the row position. Any other type
 * string skips the job lookup and goes straight to the listener check.
 */
package app.newsfeed4;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on a shared post's body and forwards the shared post, not the wrapper, to the
 * listener.
 */
public final class PostScreenSharedPostClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final String sharedPostType;
    public final NewsFeedAdapter this$0;

    /**
     * sharedPostType must be non-null at click time, because onClick checks it. Comparing it
     * against "job" is what selects the extra job handling.
     */
    public PostScreenSharedPostClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.sharedPostType = str;
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        NewsFeedItemResponse shared;
        NewsFeedAdapter.OnNewsFeedActionListener listener;
        String sharedPostType = this.sharedPostType;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        int i = this.position;
        String jobCode = "";
        Intrinsics.checkNotNullParameter(sharedPostType, "$sharedPostType");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        Bundle bundle = new Bundle();
        // For shared jobs the shared post must exist; checkNotNull throws otherwise, before the
        // null guard below runs.
        if (Intrinsics.areEqual(sharedPostType, "job")) {
            if (newsFeedItemResponse != null) {
                shared = newsFeedItemResponse.getShared();
            } else {
                shared = null;
            }
            Intrinsics.checkNotNull(shared);
            GetJobsResponse.Job job = shared.getJob();
            if (job != null) {
                str = job.getCode();
            } else {
                str = null;
            }
            // A missing job or code becomes an empty string so the bundle never stores null.
            if (str != null) {
                jobCode = str;
            }
            bundle.putString("job_id", jobCode);
        }
        // Without a shared post or a listener, the tap does nothing further.
        if ((newsFeedItemResponse != null ? newsFeedItemResponse.getShared() : null) == null || (listener = newsFeedAdapter.listener) == null) {
            return;
        }
        // The guard above has already shown getShared() to be non-null for this post, so these
        // checkNotNull calls hold on the same object.
        NewsFeedItemResponse sharedPost = newsFeedItemResponse.getShared();
        Intrinsics.checkNotNull(sharedPost);
        sharedPost.getId();
        NewsFeedItemResponse sharedPost2 = newsFeedItemResponse.getShared();
        Intrinsics.checkNotNull(sharedPost2);
        // The listener receives the inner shared post, paired with the outer row's position i.
        listener.onCommentClicked(sharedPost2, i);
    }
}
