/*
 * Reports a tap on a feed item's options control to the NewsFeedAdapter's action listener through
 * onItemOptionsClicked, with the post and its position; nothing happens when no listener is set.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

public final class FeedItemOptionsClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;

    public FeedItemOptionsClickListener(int position, NewsFeedItemResponse post, NewsFeedAdapter adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched from the adapter on each click, so the current one is used.
        NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemOptionsClicked(post, position);
        }
    }
}
