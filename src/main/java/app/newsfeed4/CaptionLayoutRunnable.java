/*
 * Sets up a comment caption's collapsed state once its line count is known. getLineCount gives 0
 * until the text is laid out, so this has to run after layout. When the item is in neither state,
 * it caps the caption at two lines and shows the toggle only if the text overflows. It also
 * records the position in the adapter and wires the toggle to an ExpandCommentListener that
 * carries the measured count.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.appui.custom.socialview.SocialTextView;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionLayoutRunnable implements Runnable {
    public final SocialTextView captionView;
    public final boolean isCollapsed;
    public final boolean isExpanded;
    public final TextView toggleView;
    public final NewsFeedListAdapter holder;
    public final int position;

    /**
     * z sets isExpanded and z2 sets isCollapsed.
     */
    public CaptionLayoutRunnable(SocialTextView socialTextView, boolean z, boolean z2, TextView textView, NewsFeedListAdapter newsFeedListAdapter, int index) {
        this.captionView = socialTextView;
        this.isExpanded = z;
        this.isCollapsed = z2;
        this.toggleView = textView;
        this.holder = newsFeedListAdapter;
        this.position = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SocialTextView captionView = this.captionView;
        boolean isExpanded = this.isExpanded;
        boolean isCollapsed = this.isCollapsed;
        TextView textView = this.toggleView;
        NewsFeedListAdapter this$0 = this.holder;
        int i = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int lineCount = captionView.getLineCount();
        boolean hasMoreLines = true;
        // Setup happens only when both flags are false; if either flag is true, run does nothing.
        if (!isExpanded && !isCollapsed) {
            captionView.setMaxLines(2);
            if (textView != null) {
                // With lineCount 3, hasMoreLines stays true and the toggle is shown; with
                // lineCount 2, the toggle is hidden.
                if (lineCount <= 2) {
                    hasMoreLines = false;
                }
                textView.setVisibility(hasMoreLines ? View.VISIBLE : View.GONE);
            }
            // The position goes into the adapter's collapsedCommentIds only when the text actually
            // overflows the two-line cap.
            if (lineCount > 2) {
                this$0.collapsedCommentIds.add(Integer.valueOf(i));
            }
            if (textView != null) {
                textView.setOnClickListener(new ExpandCommentListener(lineCount, captionView, textView, this$0, i));
            }
        }
    }
}
