/*
 * Sends a tap on a shared post to onMenuClicked, with the inner shared item rather than the outer
 * share and the stored position. It behaves the same as ShareItemDetailListener.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class ShareItemLikeListener implements View.OnClickListener {
    public final ShareItem item;

    public final int position;

    public ShareItemLikeListener(ShareItem item, int position) {
        this.item = item;
        // The position is forwarded as given.
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextItem item = this.item;
        int position = this.position;
        Intrinsics.checkNotNullParameter(item, "this$0");
        FeedItem sharedItem = item.feedItem.getSharedItem();
        // A share without an inner item, or an item without a listener, drops the tap.
        if (sharedItem != null) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                feedActionListener.onMenuClicked(sharedItem, position);
            }
        }
    }
}
