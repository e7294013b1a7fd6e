/*
 * Decides, after the message view has been laid out, whether the view more control under a post
 * message is shown. The decision uses the message's line count and the post type label.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMoreRunnable implements Runnable {
    public final View view;

    public final TextItem item;

    public ViewMoreRunnable(View view, TextItem item) {
        this.view = view;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        TextItem item = this.item;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(item, "this$0");
        View viewMore = (TextView) view.findViewById(R.id.tv_view_more);
        // Before layout, getLineCount returns 0 and the control stays hidden. For example, 5 lines
        // on a non-discussion post show it, while 4 lines hide it; this threshold matches
        // MessageExpandListener's expand check.
        if (viewMore != null) {
            // Discussion posts never show the control, no matter how long the message is.
            viewMore.setVisibility(((SocialTextView) view.findViewById(R.id.tv_message)).getLineCount() > 4
                    && !Intrinsics.areEqual(item.feedItem.getPostType().getLabel(), "discussion") ? View.VISIBLE : View.GONE);
        }
    }
}
