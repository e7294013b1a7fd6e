/*
 * Routes a click to the item's FeedActionListener by variant. Variant 0 expects a ShareItem and
 * reports a photo click on its shared post with the constant 1, skipping shares that have none.
 * Any other variant reports a video click and accepts any TextItem, choosing the post by the
 * item's runtime type.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.VideoItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShareVideoClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final TextItem item;

    /**
     * The int argument is dropped; only the item and the variant are kept.
     */
    public ShareVideoClickListener(TextItem textItem, int i, int i2) {
        this.variant = i2;
        item = textItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    TextItem shareItem = (ShareItem) this.item;
                    Intrinsics.checkNotNullParameter(shareItem, "this$0");
                    FeedItem shared = shareItem.feedItem.getSharedItem();
                    if (shared != null) {
                        FeedActionListener listener = shareItem.actionListener;
                        if (listener != null) {
                            listener.onPhotoClicked(shared, 1);
                        }
                    }
                    return;
                }
            default:
                {
                    // A VideoItem reports its own post; a ShareItem (its shared video) the shared post.
                    TextItem videoItem = this.item;
                    Intrinsics.checkNotNullParameter(videoItem, "this$0");
                    FeedActionListener listener = videoItem.actionListener;
                    if (listener != null) {
                        // For a ShareItem whose shared post is null, null is what reaches
                        // onVideoClicked, since this branch has no null check.
                        listener.onVideoClicked(videoItem instanceof ShareItem ? videoItem.feedItem.getSharedItem() : videoItem.feedItem);
                    }
                    return;
                }
        }
    }
}
