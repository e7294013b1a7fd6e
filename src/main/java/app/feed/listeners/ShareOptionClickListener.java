/*
 * Reports a click on a share row as a photo click on the shared post with the constant 3, and does
 * nothing if the share has no shared post or no FeedActionListener.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final ShareItem item;

    /**
     * The int argument is not kept.
     */
    public ShareOptionClickListener(ShareItem shareItem, int i) {
        item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        TextItem shareItem = this.item;
        Intrinsics.checkNotNullParameter(shareItem, "this$0");
        FeedItem shared = shareItem.feedItem.getSharedItem();
        if (shared != null) {
            FeedActionListener listener = shareItem.actionListener;
            if (listener != null) {
                listener.onPhotoClicked(shared, 3);
            }
        }
    }
}
