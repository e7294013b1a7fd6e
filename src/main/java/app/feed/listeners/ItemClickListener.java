/*
 * Turns a click on a post row into a FeedActionListener callback, and the variant picks which one.
 * Variant 0 treats the item as a ShareItem and reports a photo click on its shared post with the
 * constant 1. Any other variant reports a reaction click with the item's reaction and the position
 * stored at construction. The listener is read from the item at click time, and a null listener
 * means the click does nothing.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import app.model.enums.ReactionType;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final TextItem item;
    public final int index;

    public ItemClickListener(TextItem textItem, int i, int i2) {
        this.variant = i2;
        item = textItem;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    // This only works when the item really is a ShareItem; any other TextItem
                    // makes this cast throw ClassCastException.
                    TextItem shareItem = (ShareItem) this.item;
                    Intrinsics.checkNotNullParameter(shareItem, "this$0");
                    // A share with no shared post is ignored.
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
                    TextItem textItem = this.item;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(textItem, "this$0");
                    FeedActionListener listener = textItem.actionListener;
                    if (listener != null) {
                        FeedItem feedItem = textItem.feedItem;
                        ReactionType reactionType = feedItem.getPost().getMyReaction();
                        listener.onReactionClicked(feedItem, textItem.getReaction(), position);
                    }
                    return;
                }
        }
    }
}
