/*
 * Expands a clipped comment when clicked, if it measured more than two lines when the listener was
 * built: it removes the main comment's line limit, hides 'see more' and adds the row position to
 * the adapter's expandedIds.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;

public final class ShowMoreCommentClickListener implements View.OnClickListener {
    public final int lineCount;
    public final NewsFeedAdapter.CommentViewHolder holder;
    public final NewsFeedAdapter adapter;
    public final int position;

    public ShowMoreCommentClickListener(int lineCount, NewsFeedAdapter.CommentViewHolder holder, NewsFeedAdapter adapter, int position) {
        this.lineCount = lineCount;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // lineCount is the value captured at construction, so a 3-line comment expands while a
        // 2-line one ignores the click.
        if (lineCount > 2) {
            TextView mainComment = (SocialTextView) holder.findCachedViewById(R.id.tvMainComment);
            if (mainComment != null) {
                mainComment.setMaxLines(Integer.MAX_VALUE);
            }
            View seeMore = (TextView) holder.findCachedViewById(R.id.tv_see_more);
            if (seeMore != null) {
                seeMore.setVisibility(View.GONE);
            }
            adapter.expandedIds.add(position);
        }
    }
}
