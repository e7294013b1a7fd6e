/*
 * Opens the post screen for a feed item when clicked, passing the adapter's activity and the
 * post's id to CoroutineLauncher.openPostActivity.
 */
package app.newsfeed4;

import android.os.Bundle;
import android.view.View;
import app.misc.CoroutineLauncher;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

public final class FeedItemCommentClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;

    public FeedItemCommentClickListener(int position, NewsFeedItemResponse post, NewsFeedListAdapter adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // No adapter listener is notified first, and post must be non-null because its id is read
        // directly.
        CoroutineLauncher.openPostActivity(adapter.activity, post.getId());
    }
}
