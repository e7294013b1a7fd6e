/*
 * Dispatches a click by variant; the constructor takes the item first, then the position, then the
 * variant. The share branch reports a photo click on the shared post with the constant 2 and skips
 * shares that have none. The adapter branch fetches the adapter's popup helper at click time and
 * passes it a ReactionRedirect holding the stored position and ContentType.POST.
 */
package app.feed.listeners;

import android.view.View;

import app.feed.FeedItem;
import app.feed.reaction.ReactionRedirect;
import app.model.enums.ContentType;
import bridge.ConnectionListener;
import app.newsfeed4.NewsFeedListAdapter;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 holds a ShareItem; other values hold a NewsFeedListAdapter and send a reaction redirect.
 */
public final class ShareNewsFeedClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final Object item;
    public final int index;

    /**
     * The argument order is item, position, variant; swapping the two ints changes which branch
     * runs without any error.
     */
    public ShareNewsFeedClickListener(Object obj, int index2, int i) {
        this.variant = i;
        item = obj;
        index = index2;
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
                            listener.onPhotoClicked(shared, 2);
                        }
                    }
                    return;
                }
            default:
                {
                    NewsFeedListAdapter adapter = (NewsFeedListAdapter) this.item;
                    int position = this.index;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // A null popup helper means the redirect is never sent.
                    ConnectionListener listener = adapter.getPopupHelper();
                    if (listener != null) {
                        // A new redirect object is built on each click.
                        listener.onItemChanged(new ReactionRedirect(position, ContentType.POST));
                    }
                    return;
                }
        }
    }
}
