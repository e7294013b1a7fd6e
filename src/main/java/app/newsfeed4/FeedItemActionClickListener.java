package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

/**
 * Same behaviour as the item click listener: the tap goes to onPostClicked and is ignored without
 * a listener.
 */
public final class FeedItemActionClickListener implements View.OnClickListener {
    public final NewsFeedAdapter2 adapter;
    public final NewsFeedItemResponse post;
    public final int position;

    public FeedItemActionClickListener(int position, NewsFeedItemResponse post, NewsFeedAdapter2 adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedAdapter2.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onPostClicked(post, position);
        }
    }
}
