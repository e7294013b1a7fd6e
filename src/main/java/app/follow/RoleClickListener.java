/*
 * Forwards a row click in one of two lists. Built with a follow adapter and a role string, it
 * passes the position and role to onItemAction on the adapter's callbacks. Built with a news feed
 * adapter and an item, it passes the item and position to that adapter's onItemShared listener. A
 * missing callback or listener turns the click into a no-op.
 */
package app.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import app.connections.ItemSelectionListener;
import app.newsfeed4.NewsFeedAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RoleClickListener implements View.OnClickListener {

    public final int position;
    public final Object payload;
    public final RecyclerView.Adapter target;
    // 0: role action in the follow list; otherwise: news feed item action.
    public final int kind;

    /**
     * Each constructor fixes kind, so target and payload always have the types that the matching
     * branch casts to.
     */
    public RoleClickListener(FollowAdapter adapter, int position, String role) {
        this.kind = 0;
        this.target = adapter;
        this.position = position;
        this.payload = role;
    }

    public RoleClickListener(int position, NewsFeedItemResponse data, NewsFeedAdapter adapter) {
        this.kind = 1;
        this.target = adapter;
        this.position = position;
        this.payload = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FollowAdapter ths = (FollowAdapter)target;
                int i = position;
                String role = (String) payload;
                Intrinsics.checkNotNullParameter(ths, "this$0");
                // The role is checked here, so onItemAction never receives a null role; the
                // news-feed branch does not check its item.
                Intrinsics.checkNotNullParameter(role, "$role");
                ItemSelectionListener callbacks = ths.callbacks;
                if (callbacks != null)
                    callbacks.onItemAction(i, role);
                break;
            default:
                NewsFeedAdapter adapter = (NewsFeedAdapter)target;
                NewsFeedItemResponse data = (NewsFeedItemResponse) payload;
                int index = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                NewsFeedAdapter.OnNewsFeedActionListener listener = adapter.listener;
                if (listener != null)
                    listener.onItemShared(data, index);
                break;
        }
    }

}
