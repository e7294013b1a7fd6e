/*
 * Dispatches a click by a type code fixed at construction. Code 0 reads the owner as a ShareItem;
 * when the post wraps a shared item, it passes that inner item with the value 0 to the action
 * listener. Any other code reads the owner as a NewsFeedAdapter and sends a comment
 * ReactionRedirect for the stored position to its mention click listener.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.FeedItem;
import app.feed.reaction.ReactionRedirect;
import app.model.enums.ContentType;
import app.newsfeed4.NewsFeedAdapter;
import bridge.ConnectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ShareActionListener implements View.OnClickListener {
    public final int type;

    public final Object owner;

    public final int position;

    /**
     * Arguments run owner, position, type. An owner that does not match the type makes the cast in
     * onClick throw ClassCastException.
     */
    public ShareActionListener(Object obj, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TextItem item = (ShareItem) this.owner;
                Intrinsics.checkNotNullParameter(item, "this$0");
                FeedItem sharedItem = item.feedItem.getSharedItem();
                // A share with no inner item ignores the tap.
                if (sharedItem != null) {
                    FeedActionListener feedActionListener = item.actionListener;
                    if (feedActionListener != null) {
                        feedActionListener.onImageClicked(sharedItem, 0);
                    }
                }
                return;
            }
            default: {
                NewsFeedAdapter adapter = (NewsFeedAdapter) this.owner;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ConnectionListener connectionListener = adapter.getMentionClickListener();
                if (connectionListener != null) {
                    connectionListener.onItemChanged(new ReactionRedirect(position, ContentType.COMMENT));
                }
                return;
            }
        }
    }
}
