/*
 * Routes a click on a share row to the item's FeedActionListener by variant. Variant 0 expects a
 * ShareItem and reports a photo click on the shared post with the constant 2, skipping shares
 * whose shared post is null. Any other variant opens the item's own post, not the shared one,
 * through onPostClicked with the stored position.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShareActionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final TextItem item;
    public final int index;

    public ShareActionClickListener(TextItem textItem, int i, int i2) {
        this.variant = i2;
        item = textItem;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    // This throws ClassCastException if variant 0 is paired with a TextItem that
                    // is not a ShareItem.
                    TextItem shareItem = (ShareItem) this.item;
                    Intrinsics.checkNotNullParameter(shareItem, "this$0");
                    FeedItem shared = shareItem.feedItem.getSharedItem();
                    if (shared != null) {
                        FeedActionListener listener = shareItem.actionListener;
                        if (listener != null) {
                            listener.onPhotoClicked(shared, 2);
                        }
                    }
                    return;
                }
            default:
                {
                    TextItem textItem = this.item;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(textItem, "this$0");
                    FeedActionListener listener = textItem.actionListener;
                    if (listener != null) {
                        // This works for any TextItem, since only the base type's fields are read.
                        listener.onPostClicked(textItem.feedItem, position);
                    }
                    return;
                }
        }
    }
}
