/*
 * Handles clicks for two unrelated adapter items, chosen by variant. Variant 0 expects a ShareItem
 * and, when the share has a shared post, reports a photo click on that shared post with the
 * constant 0. Any other variant expects a SelectionDialog.SelectionItem and passes its option and
 * the stored position to the item's click listener. A null listener, or a share with no shared
 * post, leaves the click without effect.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.register.SelectionDialog;

import app.feed.FeedItem;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionDialogClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final SimpleAdapterItem item;
    /**
     * The selection branch reports this position; the share branch does not use it.
     */
    public final int index;

    public SelectionDialogClickListener(SimpleAdapterItem simpleAdapterItem, int i, int i2) {
        this.variant = i2;
        item = simpleAdapterItem;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    TextItem shareItem = (ShareItem) this.item;
                    Intrinsics.checkNotNullParameter(shareItem, "this$0");
                    // The photo click targets the shared post, not the ShareItem's own post.
                    FeedItem shared = shareItem.feedItem.getSharedItem();
                    if (shared != null) {
                        FeedActionListener listener = shareItem.actionListener;
                        if (listener != null) {
                            listener.onPhotoClicked(shared, 0);
                        }
                    }
                    return;
                }
            default:
                {
                    SelectionDialog.SelectionItem selectionItem = (SelectionDialog.SelectionItem) this.item;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(selectionItem, "this$0");
                    SelectionDialog.SelectionItem.OnItemClickListener listener = selectionItem.getClickListener();
                    if (listener != null) {
                        listener.onItemClick(selectionItem.getOption(), position);
                    }
                    return;
                }
        }
    }
}
