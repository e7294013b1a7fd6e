/*
 * Sends a click on a post row to the item's FeedActionListener, and the variant picks the
 * callback. Variant 0 needs a Photo2VItem and reports a photo click on its post with the constant
 * 0. Any other variant reports a share click with the post and the stored position. A missing
 * listener makes the click do nothing.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo2VItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class Photo2VClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final TextItem item;
    /**
     * Only the share branch uses this; the photo branch passes the constant 0 instead.
     */
    public final int index;

    public Photo2VClickListener(TextItem textItem, int i, int i2) {
        this.variant = i2;
        item = textItem;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    // This throws ClassCastException unless the item is a Photo2VItem.
                    TextItem photoItem = (Photo2VItem) this.item;
                    Intrinsics.checkNotNullParameter(photoItem, "this$0");
                    FeedActionListener listener = photoItem.actionListener;
                    if (listener != null) {
                        listener.onPhotoClicked(photoItem.feedItem, 0);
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
                        listener.onShareClicked(textItem.feedItem, position);
                    }
                    return;
                }
        }
    }
}
