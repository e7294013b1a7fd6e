/*
 * Reports a tap on an image of a four-photo post to the item's action listener, passing the feed
 * item and the value 1.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo4Item;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class Photo4Action1Listener implements View.OnClickListener {
    public final Photo4Item photo4Item;

    /**
     * The int argument is ignored.
     */
    public Photo4Action1Listener(Photo4Item photo4Item, int i) {
        this.photo4Item = photo4Item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextItem item = this.photo4Item;
        Intrinsics.checkNotNullParameter(item, "this$0");
        FeedActionListener feedActionListener = item.actionListener;
        // With no listener attached, the tap is dropped.
        if (feedActionListener != null) {
            feedActionListener.onImageClicked(item.feedItem, 1);
        }
    }
}
