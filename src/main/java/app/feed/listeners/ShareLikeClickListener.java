/*
 * Reports a click on a share row as a user click on the shared post's author, passing both the
 * author and the shared post to the FeedActionListener.
 */
package app.feed.listeners;

import android.view.View;

import app.content.User;
import app.feed.FeedItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLikeClickListener implements View.OnClickListener {
    public final ShareItem item;

    public ShareLikeClickListener(ShareItem shareItem, int i) {
        item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        TextItem shareItem = this.item;
        Intrinsics.checkNotNullParameter(shareItem, "this$0");
        FeedItem shared = shareItem.feedItem.getSharedItem();
        // The callback fires only when the share has a shared post and that post has a non-null
        // author; otherwise the click is ignored.
        User user = shared != null ? shared.getPost().getAuthor() : null;
        FeedItem sharedItem = shareItem.feedItem.getSharedItem();
        if (user != null && sharedItem != null) {
            FeedActionListener listener = shareItem.actionListener;
            if (listener != null) {
                listener.onUserClicked(sharedItem.getPost().getAuthor(), sharedItem);
            }
        }
    }
}
