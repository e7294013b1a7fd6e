/*
 * Forwards a click to the comment item's listener through onLikeRequested, passing the comment id,
 * the start and end offsets fixed at construction, and the comment message. When the item has no
 * listener the click does nothing.
 */
package app.comment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.normezo.v5.screens.main.newsfeed.comment.CommentItem;

public final class CommentClickListener implements View.OnClickListener {
    public final int $end;
    public final int $start;
    public final CommentItem commentItem;

    /**
     * start and end are stored once and reused unchanged on every click.
     */
    public CommentClickListener(CommentItem commentItem, int start, int end) {
        this.commentItem = commentItem;
        this.$start = start;
        this.$end = end;
    }

    @Override
    public final void onClick(View view) {
        CommentItem commentItem = this.commentItem;
        int start = this.$start;
        int end = this.$end;
        Intrinsics.checkNotNullParameter(commentItem, "this$0");
        CommentItem.CommentListener listener = commentItem.listener;
        if (listener != null) {
            listener.onLikeRequested(commentItem.commentId, start, end, commentItem.message);
        }
    }
}
