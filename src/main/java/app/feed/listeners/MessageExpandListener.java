/*
 * Handles taps on a post caption. The TextItem's action listener always hears onCaptionClicked
 * first. Then the caption either expands in place or, if it is short, the post menu opens at the
 * stored position. The four-line threshold matches the one ViewMoreRunnable uses to show the view
 * more control.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class MessageExpandListener implements View.OnClickListener {
    public final TextItem item;

    public final View view;

    public final String caption;

    public final int position;

    /**
     * postCaption must hold the full caption text, because an expanded view is refilled from it.
     */
    public MessageExpandListener(int position, View view, TextItem item, String postCaption) {
        this.item = item;
        this.view = view;
        this.caption = postCaption;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextItem item = this.item;
        View view1 = this.view;
        String caption = this.caption;
        int position = this.position;
        Intrinsics.checkNotNullParameter(item, "this$0");
        Intrinsics.checkNotNullParameter(view1, "$view");
        Intrinsics.checkNotNullParameter(caption, "$postCaption");
        FeedItem feedItem = item.feedItem;
        FeedActionListener feedActionListener = item.actionListener;
        if (feedActionListener != null) {
            feedActionListener.onCaptionClicked(feedItem);
        }
        // Long captions expand in place; short ones open the post
        if (((SocialTextView) view1.findViewById(R.id.tv_message)).getLineCount() > 4) {
            ((SocialTextView) view1.findViewById(R.id.tv_message)).setText(caption);
            ((SocialTextView) view1.findViewById(R.id.tv_message)).setMaxLines(Integer.MAX_VALUE);
            ((TextView) view1.findViewById(R.id.tv_view_more)).setVisibility(View.GONE);
        } else {
            // A caption of four lines or fewer lands here. An already expanded caption still
            // counts more than four lines, so later taps re-expand it instead of reaching this
            // branch.
            FeedActionListener feedActionListener2 = item.actionListener;
            if (feedActionListener2 != null) {
                feedActionListener2.onMenuClicked(item.feedItem, position);
            }
        }
    }
}
