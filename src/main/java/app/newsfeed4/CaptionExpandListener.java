/*
 * Handles a tap on a feed post's caption control. It first hands the post and its index to the
 * list adapter's action listener, if one is set. It then either expands the caption in place or
 * opens the post detail. The choice depends on the caption's rendered line count, so the view must
 * already be laid out when the click arrives.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.appui.custom.socialview.SocialTextView;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionExpandListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final SocialTextView captionView;
    public final String caption;
    public final NewsFeedListAdapter this$0;
    public final TextView expandView;
    public final int index;

    /**
     * The argument order differs from the field order: index fills position and index2 fills
     * index. Call sites must follow this mapping.
     */
    public CaptionExpandListener(NewsFeedItemResponse newsFeedItemResponse, SocialTextView socialTextView, String str, TextView textView, NewsFeedListAdapter newsFeedListAdapter, int index, int index2) {
        this.response = newsFeedItemResponse;
        this.captionView = socialTextView;
        this.caption = str;
        this.expandView = textView;
        this.this$0 = newsFeedListAdapter;
        this.position = index;
        this.index = index2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedItemResponse postRef = this.response;
        SocialTextView captionView = this.captionView;
        String currentCaption = this.caption;
        View expandView = this.expandView;
        NewsFeedListAdapter this$0 = this.this$0;
        int i = this.position;
        int index = this.index;
        // Both checks throw on null, so the caption text and adapter must be set. The post itself
        // is not checked here.
        Intrinsics.checkNotNullParameter(currentCaption, "$postCaption");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = this$0.listener;
        if (newsFeedActionListener != null) {
            postRef.getId();
            newsFeedActionListener.onDeleteClick(postRef, index);
        }
        // A caption laid out over more than four lines is expanded here. Its full text is set
        // again and the line cap is lifted, so a 6-line caption shows all 6 lines.
        if (captionView.getLineCount() > 4) {
            captionView.setText(currentCaption);
            captionView.setMaxLines(Integer.MAX_VALUE);
            // The control takes no space once expanded.
            expandView.setVisibility(View.GONE);
            return;
        }
        // Reached only when the caption has four lines or fewer. The adapter's current filter goes
        // with the request, alongside both ints.
        NewsFeedListAdapter.showDetail(this$0, i, postRef, index, this$0.filter);
    }
}
