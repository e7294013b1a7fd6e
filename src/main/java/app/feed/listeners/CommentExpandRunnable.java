/*
 * Collapses a comment preview to two lines once the comment view has been laid out, and flags long
 * comments on the TextItem. It also wires the see more control to a CommentClickListener that
 * carries the measured line count. Both TextItem flags gate the whole body, so once a comment is
 * marked long or expanded, later runs leave the view alone.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class CommentExpandRunnable implements Runnable {
    public final View view;

    public final TextItem item;

    public CommentExpandRunnable(View view, TextItem item) {
        this.view = view;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        TextItem item = this.item;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(item, "this$0");
        // The count is read before this run sets the two-line cap. TextView reports 0 lines until
        // it has a layout, so this must run after layout.
        int lineCount = ((SocialTextView) view.findViewById(R.id.tv_comment_content)).getLineCount();
        if (!item.hasLongComment && !item.commentExpanded) {
            // Collapse the comment to two lines and only offer "see more" when it is longer
            ((SocialTextView) view.findViewById(R.id.tv_comment_content)).setMaxLines(2);
            View seeMore = (TextView) view.findViewById(R.id.tv_comment_see_more);
            if (seeMore != null) {
                // "See more" only appears when the comment needs more than two lines.
                seeMore.setVisibility(lineCount > 2 ? View.VISIBLE : View.GONE);
            }
            if (lineCount > 2) {
                item.hasLongComment = true;
            }
            View seeMoreButton = (TextView) view.findViewById(R.id.tv_comment_see_more);
            if (seeMoreButton != null) {
                // With a count of 5 the attached listener expands the comment; with a count of 2
                // its click does nothing.
                seeMoreButton.setOnClickListener(new CommentClickListener(lineCount, view, item));
            }
        }
    }
}
