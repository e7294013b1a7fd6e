/*
 * Runnable that clamps a comment body to two lines and wires up its see-more control from the
 * body's line count. Once either isCollapsible or isExpanded is set, later runs for the same item
 * return at once.
 */
package app.comment;

import android.view.View;

import app.databinding.ItemCommentsBinding;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.v5.screens.main.newsfeed.comment.CommentItem;

public final class SeeMoreLayoutListener implements Runnable {
    public final ItemCommentsBinding $binding;
    public final CommentItem commentItem;
    public final int $adapterPos;

    @Override
    public final void run() {
        ItemCommentsBinding binding = this.$binding;
        CommentItem commentItem = this.commentItem;
        int adapterPos = this.$adapterPos;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(commentItem, "this$0");
        // The count is taken before maxLines drops to 2, so it reflects the whole text rather than
        // the clamped view.
        int lineCount = binding.bodyView.getLineCount();
        if (commentItem.isCollapsible || commentItem.isExpanded) {
            return;
        }
        binding.bodyView.setMaxLines(2);
            View seeMoreView = binding.commentCountView;
            Intrinsics.checkNotNullExpressionValue(seeMoreView, "binding.commentCountView");
            // Example: 5 lines show the control and set isCollapsible, while 2 lines hide it and
            // leave the flag false, so a later run repeats this work.
            seeMoreView.setVisibility(lineCount > 2 ? View.VISIBLE : View.GONE);
            if (lineCount > 2) {
                commentItem.isCollapsible = true;
            }
            binding.commentCountView.setOnClickListener(new SeeMoreClickListener(lineCount, binding, commentItem, adapterPos));
    }

    public SeeMoreLayoutListener(ItemCommentsBinding binding, CommentItem commentItem, int adapterPos) {
        this.$binding = binding;
        this.commentItem = commentItem;
        this.$adapterPos = adapterPos;
    }
}
