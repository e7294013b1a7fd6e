/*
 * When a comment row that was marked expandable at bind time is clicked, lifts the main comment's
 * line limit, hides its 'see more' label and adds the row position to the adapter's expandedIds.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;

public final class CommentExpandClickListener implements View.OnClickListener {
    public final boolean isExpandable;
    public final NewsFeedAdapter.CommentViewHolder holder;
    public final NewsFeedAdapter adapter;
    public final int position;

    public CommentExpandClickListener(boolean isExpandable, NewsFeedAdapter.CommentViewHolder holder, NewsFeedAdapter adapter, int position) {
        this.isExpandable = isExpandable;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // isExpandable is fixed at construction; when it is false the click does nothing, so the
        // comment stays clipped and its position is not recorded.
        if (isExpandable) {
            TextView mainComment = (SocialTextView) holder.findCachedViewById(R.id.tvMainComment);
            if (mainComment != null) {
                mainComment.setMaxLines(Integer.MAX_VALUE);
            }
            View seeMore = (TextView) holder.findCachedViewById(R.id.tv_see_more);
            seeMore.setVisibility(View.GONE);
            adapter.expandedIds.add(position);
        }
    }
}
