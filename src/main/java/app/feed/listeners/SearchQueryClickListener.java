/*
 * Handles clicks for two unrelated adapter items, told apart by variant. Variant 0 expects a
 * Photo1Item and reports a photo click on its post with the constant 0. Any other value expects a
 * SearchQueryItem and hands its query to the item's QueryListener. In both branches, a null
 * listener means nothing happens.
 */
package app.feed.listeners;

import android.view.View;

import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo1Item;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.search.SearchQueryItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final SimpleAdapterItem item;

    /**
     * The int argument is ignored; only the item and the variant are kept.
     */
    public SearchQueryClickListener(SimpleAdapterItem simpleAdapterItem, int i, int i2) {
        this.variant = i2;
        item = simpleAdapterItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.variant != 0) {
            // The item's type must match the variant, or this cast throws ClassCastException.
            SearchQueryItem queryItem = (SearchQueryItem) this.item;
            Intrinsics.checkNotNullParameter(queryItem, "this$0");
            SearchQueryItem.QueryListener listener = queryItem.getListener();
            if (listener != null) {
                listener.onQuerySelected(queryItem.getQuery());
            }
        } else {
            TextItem photoItem = (Photo1Item) this.item;
            Intrinsics.checkNotNullParameter(photoItem, "this$0");
            FeedActionListener listener = photoItem.actionListener;
            if (listener != null) {
                listener.onPhotoClicked(photoItem.feedItem, 0);
            }
        }
    }
}
