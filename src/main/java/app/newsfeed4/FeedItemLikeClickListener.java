package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

/**
 * Set on the post header's options icon: notifies the listener, then always opens the post's options
 * menu. The menu opens whether or not a listener is set.
 */
public final class FeedItemLikeClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;
    public final int viewType;

    public FeedItemLikeClickListener(int position, int viewType, NewsFeedItemResponse post, NewsFeedListAdapter adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            post.getId();
            listener.onLikeClicked(post, position);
        }
        // Runs regardless of listener presence, so the menu opens even without callbacks.
        adapter.showPostMenu(viewType, post, position);
    }
}
