/*
 * Expands a collapsed comment body when its see-more control is tapped. With more than two lines,
 * it lifts the line limit, hides commentCountView, marks the item expanded and calls the
 * listener's onReportRequested with the adapter position. SeeMoreLayoutListener creates it with
 * the line count measured before collapsing.
 */
package app.comment;

import android.view.View;

import app.databinding.ItemCommentsBinding;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.v5.screens.main.newsfeed.comment.CommentItem;

public final class SeeMoreClickListener implements View.OnClickListener {
    public final int $lineCount;
    public final ItemCommentsBinding $binding;
    public final CommentItem commentItem;
    public final int $adapterPos;

    @Override
    public final void onClick(View view) {
        int lineCount = this.$lineCount;
        ItemCommentsBinding binding = this.$binding;
        CommentItem commentItem = this.commentItem;
        int adapterPos = this.$adapterPos;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(commentItem, "this$0");
        // lineCount is the value captured at layout time, so a body of two lines or fewer makes
        // the tap a no-op even though the listener is attached.
        if (lineCount > 2) {
            binding.bodyView.setMaxLines(Integer.MAX_VALUE);
            View seeMoreView = binding.commentCountView;
            Intrinsics.checkNotNullExpressionValue(seeMoreView, "binding.commentCountView");
            seeMoreView.setVisibility(View.GONE);
            // Setting isExpanded makes later SeeMoreLayoutListener runs for this item return
            // early, so the body is not clamped to two lines again.
            commentItem.isExpanded = true;
            CommentItem.CommentListener listener = commentItem.listener;
            if (listener != null) {
                listener.onReportRequested(adapterPos);
            }
        }
    }

    public SeeMoreClickListener(final int lineCount, final ItemCommentsBinding binding, final CommentItem commentItem, final int adapterPos) {
        this.$lineCount = lineCount;
        this.$binding = binding;
        this.commentItem = commentItem;
        this.$adapterPos = adapterPos;
    }
}
