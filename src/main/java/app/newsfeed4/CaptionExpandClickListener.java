/*
 * Handles a tap on a feed post's caption: first tells the adapter's action listener, when one is
 * set, that 'see more' was pressed, then either swaps in the full caption text with no line limit
 * or hands the post, its view type, position and the adapter's filter to
 * NewsFeedListAdapter.showDetail.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

public final class CaptionExpandClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse post;
    public final TextView captionView;
    public final String postCaption;
    public final NewsFeedListAdapter adapter;
    public final int viewType;
    public final int position;

    public CaptionExpandClickListener(NewsFeedItemResponse post, TextView captionView, String postCaption, NewsFeedListAdapter adapter, int viewType, int position) {
        this.post = post;
        this.captionView = captionView;
        this.postCaption = postCaption;
        this.adapter = adapter;
        this.viewType = viewType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
        if (listener != null) {
            post.getId();
            listener.onSeeMoreClicked(post, position);
        }
        // Long captions are expanded in place, short ones open the post
        if (captionView.getLineCount() > 4) {
            captionView.setText(postCaption);
            captionView.setMaxLines(Integer.MAX_VALUE);
            captionView.setVisibility(View.GONE);
        } else {
            NewsFeedListAdapter.showDetail(adapter, viewType, post, position, adapter.filter);
        }
    }
}
