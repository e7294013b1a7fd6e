/*
 * Click handler for a "see more" link in NewsFeedListAdapter. When the stored count is above two
 * it lifts the comment's line cap, hides the link and records the item id in the adapter's items2
 * collection; otherwise the click does nothing.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.appui.custom.socialview.SocialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandCommentListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final int itemId;
    public final int position;
    public final TextView seeMoreView;
    public final SocialTextView textView;

    /**
     * Argument order is count-like value, comment view, link view, adapter, item id. The first
     * value is only ever compared with 2.
     */
    public ExpandCommentListener(int i, SocialTextView socialTextView, TextView textView, NewsFeedListAdapter newsFeedListAdapter, int i2) {
        this.position = i;
        this.textView = socialTextView;
        this.seeMoreView = textView;
        this.fragment = newsFeedListAdapter;
        this.itemId = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        SocialTextView socialTextView = this.textView;
        TextView textView = this.seeMoreView;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i2 = this.itemId;
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // Example: 3 expands the text; 2 or less leaves the text, the link and items2 unchanged.
        if (i > 2) {
            // Integer.MAX_VALUE removes the line cap; the link is hidden once the full text shows.
            socialTextView.setMaxLines(Integer.MAX_VALUE);
            textView.setVisibility(View.GONE);
            newsFeedListAdapter.items2.add(Integer.valueOf(i2));
        }
    }
}
