/*
 * Shows or hides the view more control for a post message after layout. It looks up the camel-case
 * tvMessage and tvViewMore ids rather than the ones ViewMoreRunnable uses.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMoreTextRunnable implements Runnable {
    public final View view;

    public final TextItem item;

    public ViewMoreTextRunnable(View view, TextItem item) {
        this.view = view;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        TextItem item = this.item;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(item, "this$0");
        View viewMore = (TextView) view.findViewById(R.id.tvViewMore);
        // Run before layout, getLineCount returns 0 and the control stays hidden. For example, 5
        // lines on a non-discussion post show it, and exactly 4 hide it.
        if (viewMore != null) {
            // Visible only above four lines and never for discussion posts.
            viewMore.setVisibility(((SocialTextView) view.findViewById(R.id.tvMessage)).getLineCount() > 4
                    && !Intrinsics.areEqual(item.feedItem.getPostType().getLabel(), "discussion") ? View.VISIBLE : View.GONE);
        }
    }
}
