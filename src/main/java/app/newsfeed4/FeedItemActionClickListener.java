/*
 * Forwards a click on a feed item to the adapter's action listener as onPostClicked, with the post
 * and its adapter position, and does nothing when no listener is set.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

public final class FeedItemActionClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;

    public FeedItemActionClickListener(int position, NewsFeedItemResponse post, NewsFeedListAdapter adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter on each click, so one attached after binding still
        // receives it.
        NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onPostClicked(post, position);
        }
    }
}
