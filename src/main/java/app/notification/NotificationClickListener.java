/*
 * Handles clicks for two unrelated kinds of row, choosing its behaviour by `variant` and reading
 * the three untyped fields differently for each. In the notification case it resets the row's
 * background to the list selector, then reports the item to its listener twice: first as deleted
 * by id, then as clicked with its deeplink. In the news feed case it logs a "post_open_link"
 * analytics event with the post's id, URL and type, then opens the URL through the adapter's
 * activity.
 */
package app.notification;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import app.misc.CoroutineLauncher;
import app.newsfeed4.NewsFeedListAdapter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.notification.NotificationItem;

public final class NotificationClickListener implements View.OnClickListener {
    // 0: notification row click, otherwise: news feed link click
    public final int variant;
    /**
     * The meaning of these three fields depends on `variant`: 0 expects a View, a Context and a
     * NotificationItem, while any other value expects a NewsFeedItemResponse (which may be null),
     * a String URL and a NewsFeedListAdapter; a wrong type fails with ClassCastException only when
     * the row is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public NotificationClickListener(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.variant == 0) {
            View view2 = (View) this.first;
            Context context = (Context) this.second;
            NotificationItem notificationItem = (NotificationItem) this.third;
            // Only the view and the item are null-checked; the context is passed unchecked to
            // ContextCompat.getDrawable.
            Intrinsics.checkNotNullParameter(view2, "$this_apply");
            Intrinsics.checkNotNullParameter(notificationItem, "this$0");
            view2.setBackground(ContextCompat.getDrawable(context, R.drawable.list_row_selector));
            // Deletion is reported before the click; a missing id is sent as 0, so the listener
            // cannot tell a missing id from a real id of 0.
            NotificationListener notificationListener = notificationItem.listener;
            Integer id = notificationItem.getData().getId();
            notificationListener.onNotificationDeleted(id != null ? id.intValue() : 0);
            NotificationListener notificationListener2 = notificationItem.listener;
            String deeplink = notificationItem.getData().getDeeplink();
            // A null deeplink becomes the empty string, so onNotificationClicked always receives a
            // non-null link.
            String str = "";
            if (deeplink != null) {
                str = deeplink;
            }
            notificationListener2.onNotificationClicked(str, notificationItem.getData());
            return;
        }
        NewsFeedItemResponse newsFeedItemResponse = (NewsFeedItemResponse) this.first;
        String str = (String) this.second;
        NewsFeedListAdapter newsFeedListAdapter = (NewsFeedListAdapter) this.third;
        // The post itself may be null; only the URL and the adapter are required.
        Intrinsics.checkNotNullParameter(str, "$linkUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        Pair[] pairArr = new Pair[3];
        // With a null post, the "post_id" and "post_type" entries are still put in the map,
        // holding null values.
        Integer valueOf = newsFeedItemResponse != null ? Integer.valueOf(newsFeedItemResponse.getId()) : null;
        pairArr[0] = new Pair("post_id", valueOf);
        pairArr[1] = new Pair("url", str);
        String type = newsFeedItemResponse != null ? newsFeedItemResponse.getType() : null;
        pairArr[2] = new Pair("post_type", type);
        Analytics.Events.trackEventWithParams("post_open_link", MapsKt.mapOf(pairArr));
        // The analytics event is sent before the link is opened, so it is recorded even if opening
        // does not succeed.
        CoroutineLauncher.openDeepLink(newsFeedListAdapter.activity, str, 0, "", false, 10);
    }
}
