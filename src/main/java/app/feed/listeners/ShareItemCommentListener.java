/*
 * Reports a tap on a shared post to its action listener as an image click on the inner shared
 * item, with the value 0.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class ShareItemCommentListener implements View.OnClickListener {
    public final ShareItem item;

    /**
     * The int argument is ignored.
     */
    public ShareItemCommentListener(ShareItem item, int i) {
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "this$0");
        FeedItem sharedItem = item.feedItem.getSharedItem();
        // If the share has no inner item, or no listener is attached, the tap does nothing.
        if (sharedItem != null) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                feedActionListener.onImageClicked(sharedItem, 0);
            }
        }
    }
}
