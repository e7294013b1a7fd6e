/*
 * Dispatches a click to one of two handlers fixed at construction by a type code. Code 0 reads the
 * owner as a Photo3Item and passes its feed item with the value 2 to that item's action listener.
 * Any other code reads the owner as a NewsFeedAdapter and hands a post ReactionRedirect for the
 * stored position to the adapter's mention click listener.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo3Item;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.reaction.ReactionRedirect;
import app.model.enums.ContentType;
import app.newsfeed4.NewsFeedAdapter;
import bridge.ConnectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object owner;

    /**
     * Only the adapter path uses this; code 0 ignores it.
     */
    public final int position;

    /**
     * Arguments run owner, position, type, so the code comes last. The owner must match the type,
     * or the cast in onClick throws ClassCastException.
     */
    public ActionClickListener(Object obj, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TextItem item = (Photo3Item) this.owner;
                Intrinsics.checkNotNullParameter(item, "this$0");
                FeedActionListener feedActionListener = item.actionListener;
                // With no listener attached, the tap is dropped.
                if (feedActionListener != null) {
                    feedActionListener.onImageClicked(item.feedItem, 2);
                }
                return;
            }
            default: {
                NewsFeedAdapter adapter = (NewsFeedAdapter) this.owner;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ConnectionListener connectionListener = adapter.getMentionClickListener();
                if (connectionListener != null) {
                    connectionListener.onItemChanged(new ReactionRedirect(position, ContentType.POST));
                }
                return;
            }
        }
    }
}
