/*
 * Opens a post when its row is clicked, passing the item's post and the position given at
 * construction to onPostClicked, or does nothing if the item has no FeedActionListener.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class TextPositionClickListener implements View.OnClickListener {
    public final TextItem item;
    /**
     * This position is reported back along with the post.
     */
    public final int index;

    public TextPositionClickListener(TextItem textItem, int i) {
        this.item = textItem;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        TextItem textItem = this.item;
        int position = this.index;
        Intrinsics.checkNotNullParameter(textItem, "this$0");
        FeedActionListener listener = textItem.actionListener;
        if (listener != null) {
            listener.onPostClicked(textItem.feedItem, position);
        }
    }
}
