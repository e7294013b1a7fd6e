/*
 * Reports the author of a shared post's inner item as a tag click, passing that author and the
 * inner item to the action listener.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.content.User;
import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class ShareItemNotifyListener implements View.OnClickListener {
    public final ShareItem item;

    /**
     * The int argument is ignored.
     */
    public ShareItemNotifyListener(ShareItem item, int i) {
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "this$0");
        FeedItem sharedItem = item.feedItem.getSharedItem();
        // The shared item is read twice: the author comes from the first read and the callback
        // uses the second. Both reads must be non-null and the author present; for example, an
        // inner item without an author sends nothing.
        User author = sharedItem != null ? sharedItem.getPost().getAuthor() : null;
        FeedItem sharedItem2 = item.feedItem.getSharedItem();
        if (author != null && sharedItem2 != null) {
            FeedActionListener feedActionListener = item.actionListener;
            if (feedActionListener != null) {
                feedActionListener.onTagClicked(sharedItem2.getPost().getAuthor(), sharedItem2);
            }
        }
    }
}
