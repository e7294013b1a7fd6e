/*
 * Rebuilds the newsfeed list each time the observed data emits a new list of feed items. The
 * fragment and header type are stored untyped and cast back on every change. Each list is mapped
 * into view items, and those items replace the adapter's contents. After that, paging is
 * re-enabled, the pull-to-refresh spinner is stopped and the empty view is shown or hidden.
 */
package app.social;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.ShimmerListBinding;
import app.feed.listeners.FeedItemFactory;
import app.newsfeed.actions.NewsfeedFragment;

import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListLoadListener implements Observer {
    /**
     * Both fields are held as Object, so a wrong type fails with ClassCastException on the first
     * emission rather than at construction.
     */
    public final Object fragment;
    public final Object headerType;

    public ListLoadListener(Object obj, Object obj2) {
        this.fragment = obj;
        this.headerType = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        NewsfeedFragment newsfeedFragment = (NewsfeedFragment) this.fragment;
        TextItem.HeaderType headerType = (TextItem.HeaderType) this.headerType;
        List list = (List) obj;
        int i = NewsfeedFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newsfeedFragment, "this$0");
        Intrinsics.checkNotNullParameter(headerType, "$headerType");
        FeedItemFactory feedItemFactory = newsfeedFragment.newsfeedViewItemMapper;
        // A missing mapper throws before the adapter is touched, so the adapter keeps its previous
        // items.
        if (feedItemFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newsfeedViewItemMapper");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "items");
        ArrayList createItems = feedItemFactory.createItems(list, headerType);
        // Clearing before addAll makes each emission replace the list instead of appending to it;
        // an empty list leaves the adapter empty.
        newsfeedFragment.getFeedAdapter().clear();
        newsfeedFragment.getFeedAdapter().addAll(createItems);
        // Paging is re-enabled after every full reload.
        newsfeedFragment.canLoadMore = true;
        ShimmerListBinding shimmerListBinding = newsfeedFragment.binding;
        if (shimmerListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        shimmerListBinding.refreshLayout.setRefreshing(false);
        // The binding is read and null-checked again rather than reusing the earlier local.
        ShimmerListBinding shimmerListBinding2 = newsfeedFragment.binding;
        if (shimmerListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = shimmerListBinding2.contentLayout;
        Intrinsics.checkNotNullExpressionValue(view, "binding.llEmpty");
        // The empty view is shown only when the received list has no items.
        view.setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
