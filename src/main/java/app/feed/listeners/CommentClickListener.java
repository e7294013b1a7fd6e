/*
 * Handles taps on a comment in two modes chosen by the constructor. Mode 0 is built by
 * CommentExpandRunnable: it expands a collapsed comment in place and records that on the TextItem.
 * Mode 1 forwards the comment response and its position to the NewsFeedAdapter's action listener.
 * The fields are reused across modes, so target and item hold different types in each.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse;
import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.newsfeed4.NewsFeedAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CommentClickListener implements View.OnClickListener {
    public final int type;

    /**
     * In mode 0, CommentExpandRunnable passes the measured line count here, not a list position.
     */
    public final int position;

    public final Object target;

    public final Object item;

    public CommentClickListener(int position, View view, TextItem item) {
        this.type = 0;
        this.position = position;
        this.target = view;
        this.item = item;
    }

    public CommentClickListener(NewsFeedAdapter adapter, CommentResponse response, int position) {
        this.type = 1;
        this.target = adapter;
        this.item = response;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type != 0) {
            NewsFeedAdapter adapter = (NewsFeedAdapter) this.target;
            CommentResponse response = (CommentResponse) this.item;
            int position = this.position;

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // With no listener attached, the click does nothing.
            NewsFeedAdapter.OnNewsFeedActionListener onNewsFeedActionListener = adapter.listener;
            if (onNewsFeedActionListener != null) {
                onNewsFeedActionListener.onCommentItemClicked(response, position);
            }

        } else {
            int position = this.position;
            View target = (View) this.target;
            TextItem item = (TextItem) this.item;
            Intrinsics.checkNotNullParameter(target, "$view");
            Intrinsics.checkNotNullParameter(item, "this$0");
            // Only comments longer than two lines expand. For example, a count of 5 unlocks the
            // full text and hides see more, while a count of 2 leaves the view unchanged.
            if (position > 2) {
                ((SocialTextView) target.findViewById(R.id.tv_comment_content)).setMaxLines(Integer.MAX_VALUE);
                TextView tv_comment_see_more = (TextView) target.findViewById(R.id.tv_comment_see_more);
                Intrinsics.checkNotNullExpressionValue(tv_comment_see_more, "view.tv_comment_see_more");
                tv_comment_see_more.setVisibility(View.GONE);
                // Setting this flag stops CommentExpandRunnable from collapsing the comment back
                // to two lines on a later run.
                item.commentExpanded = true;
            }

        }
    }
}
