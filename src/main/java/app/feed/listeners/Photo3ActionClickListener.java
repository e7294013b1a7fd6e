/*
 * Reports a click as a photo click on a Photo3Item's own post, passing the constant 1 to its
 * FeedActionListener, or does nothing if no listener is set.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo3Item;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class Photo3ActionClickListener implements View.OnClickListener {
    public final Photo3Item item;

    /**
     * The int argument is not stored.
     */
    public Photo3ActionClickListener(Photo3Item photo3Item, int i) {
        this.item = photo3Item;
    }

    @Override
    public final void onClick(View view) {
        TextItem photoItem = this.item;
        Intrinsics.checkNotNullParameter(photoItem, "this$0");
        FeedActionListener listener = photoItem.actionListener;
        if (listener != null) {
            listener.onPhotoClicked(photoItem.feedItem, 1);
        }
    }
}
