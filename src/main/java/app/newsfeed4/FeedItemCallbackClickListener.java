/*
 * Reports a click on a feed item to the adapter's action listener through onPostClicked, passing
 * the post and the position captured at bind time; without a listener the click is dropped.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

public final class FeedItemCallbackClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter adapter;
    public final NewsFeedItemResponse post;
    public final int position;

    public FeedItemCallbackClickListener(int position, NewsFeedItemResponse post, NewsFeedListAdapter adapter) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field is read on each click rather than being stored in the listener.
        NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onPostClicked(post, position);
        }
    }
}
