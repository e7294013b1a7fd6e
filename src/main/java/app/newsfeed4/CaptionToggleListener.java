/*
 * Expands a caption when its toggle is tapped, but only if the listener was built with isExpanded
 * true; otherwise the tap does nothing. Expanding lifts the line cap, hides the toggle and records
 * the position in the adapter's items2 collection.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.appui.custom.socialview.SocialTextView;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionToggleListener implements View.OnClickListener {
    public final boolean isExpanded;
    public final SocialTextView captionView;
    public final NewsFeedListAdapter holder;
    public final int position;
    public final TextView toggleView;

    public CaptionToggleListener(boolean z, SocialTextView socialTextView, TextView textView, NewsFeedListAdapter newsFeedListAdapter, int index) {
        this.isExpanded = z;
        this.captionView = socialTextView;
        this.toggleView = textView;
        this.holder = newsFeedListAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isExpanded = this.isExpanded;
        SocialTextView socialTextView = this.captionView;
        TextView textView = this.toggleView;
        NewsFeedListAdapter this$0 = this.holder;
        int i = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The flag is fixed at construction, so a listener built with false ignores every click.
        if (isExpanded) {
            // When the caption view is null it is skipped, but the toggle is still hidden and the
            // position is still recorded.
            if (socialTextView != null) {
                socialTextView.setMaxLines(Integer.MAX_VALUE);
            }
            textView.setVisibility(View.GONE);
            this$0.items2.add(Integer.valueOf(i));
        }
    }
}
