/*
 * Runnable that sizes one comment row of NewsFeedAdapter. Unless the row is flagged expanded or
 * collapsed, it caps the comment at two lines, shows "see more" only for longer text, records the
 * item in the adapter's selectedItems, and hands the measured line count to
 * ShowMoreCommentClickListener on the link.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CommentLineCountTask implements Runnable {
    public final boolean isCollapsed;
    public final boolean isExpanded;
    public final NewsFeedAdapter fragment;
    public final NewsFeedAdapter.CommentViewHolder holder;
    public final int itemId;

    public CommentLineCountTask(NewsFeedAdapter.CommentViewHolder commentViewHolder, boolean z, boolean z2, NewsFeedAdapter newsFeedAdapter, int i) {
        this.holder = commentViewHolder;
        this.isExpanded = z;
        this.isCollapsed = z2;
        this.fragment = newsFeedAdapter;
        this.itemId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewsFeedAdapter.CommentViewHolder commentViewHolder = this.holder;
        boolean z = this.isExpanded;
        boolean z2 = this.isCollapsed;
        NewsFeedAdapter newsFeedAdapter = this.fragment;
        int i = this.itemId;
        Intrinsics.checkNotNullParameter(commentViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // The count comes from the view as currently laid out, taken before this run calls
        // setMaxLines(2). Every later step compares this single value with 2.
        int lineCount = ((SocialTextView) commentViewHolder.findView(R.id.tvMainComment)).getLineCount();
        // Either flag leaves the row untouched: no cap, no link visibility change, no
        // selectedItems entry and no new click listener.
        if (z || z2) {
            return;
        }
        SocialTextView socialTextView = (SocialTextView) commentViewHolder.findView(R.id.tvMainComment);
        if (socialTextView != null) {
            // Collapse to two lines. The "see more" link is shown only when the text needs more
            // than two lines, and is hidden otherwise.
            socialTextView.setMaxLines(2);
        }
        TextView textView = (TextView) commentViewHolder.findView(R.id.tv_see_more);
        if (textView != null) {
            textView.setVisibility(lineCount > 2 ? View.VISIBLE : View.GONE);
        }
        // Worked case: lineCount 5 shows the link and adds itemId; lineCount 2 hides the link and
        // adds nothing.
        if (lineCount > 2) {
            newsFeedAdapter.selectedItems.add(Integer.valueOf(i));
        }
        TextView textView2 = (TextView) commentViewHolder.findView(R.id.tv_see_more);
        if (textView2 != null) {
            // The listener is attached even when the link was just hidden, and it keeps the count
            // measured above rather than measuring again.
            textView2.setOnClickListener(new ShowMoreCommentClickListener(lineCount, commentViewHolder, newsFeedAdapter, i));
        }
    }
}
