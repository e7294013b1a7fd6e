/*
 * Opens the post that a feed item shares. On a tap it reads the wrapper's shared post and, when
 * both exist, calls CoroutineLauncher.openPostActivity with the adapter's activity and the shared
 * post's id.
 */
package app.newsfeed4;

import android.view.View;
import app.misc.CoroutineLauncher;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

/**
 * Opens the original post behind a share. It does nothing when the post or its shared post is
 * null.
 */
public final class SharedDiscussionClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse post;
    public final NewsFeedListAdapter adapter;
    public final int position;

    public SharedDiscussionClickListener(int position, NewsFeedItemResponse post, NewsFeedListAdapter adapter) {
        this.post = post;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (post != null) {
            NewsFeedItemResponse shared = post.getShared();
            if (shared != null) {
                // Uses the shared post's own id but the row position of the sharing item.
                CoroutineLauncher.openPostActivity(adapter.activity, shared.getId());
            }
        }
    }
}
