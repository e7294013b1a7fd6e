/*
 * Handles a tap on a post caption by first reporting a caption click, then either expanding the
 * caption in place or opening the post. The view captured at construction is the row whose
 * tvMessage and tvViewMore children are changed. The caption field holds the full text shown once
 * the caption is expanded.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import app.feed.FeedItem;
import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class TextCaptionClickListener implements View.OnClickListener {
    public final TextItem item;
    public final String caption;
    public final int index;
    /**
     * This row view is searched for the caption and view-more widgets; it is distinct from the
     * clicked view passed to onClick.
     */
    public final View view;

    public TextCaptionClickListener(int i, View view2, TextItem textItem, String caption) {
        this.item = textItem;
        this.view = view2;
        this.caption = caption;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        TextItem textItem = this.item;
        View itemView = this.view;
        String postCaption = this.caption;
        int position = this.index;
        Intrinsics.checkNotNullParameter(textItem, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$view");
        Intrinsics.checkNotNullParameter(postCaption, "$postCaption");
        FeedItem feedItem = textItem.feedItem;
        FeedActionListener listener = textItem.actionListener;
        if (listener != null) {
            // This runs on every tap, before the expand-or-open decision.
            listener.onCaptionClicked(feedItem);
        }
        // A long caption is expanded in place; otherwise the post is opened.
        if (((SocialTextView) itemView.findViewById(R.id.tvMessage)).getLineCount() > 4) {
            ((SocialTextView) itemView.findViewById(R.id.tvMessage)).setText(postCaption);
            ((SocialTextView) itemView.findViewById(R.id.tvMessage)).setMaxLines(Integer.MAX_VALUE);
            ((TextView) itemView.findViewById(R.id.tvViewMore)).setVisibility(View.GONE);
        } else {
            // A caption of 4 or fewer lines, such as one of 3 lines, opens the post; one of 5 or
            // more lines, say 6, expands instead.
            FeedActionListener listener2 = textItem.actionListener;
            if (listener2 != null) {
                listener2.onPostClicked(textItem.feedItem, position);
            }
        }
    }
}
