/*
 * Forwards a tap to NewsFeedAdapter's action listener as onItemPinned with the bound post, passed
 * as given, including null. With no listener set, the tap has no effect.
 */
package app.newsfeed4;

import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;

    public ReportClickListener(NewsFeedAdapter newsFeedAdapter, NewsFeedItemResponse newsFeedItemResponse) {
        this.this$0 = newsFeedAdapter;
        this.response = newsFeedItemResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFeedAdapter this$0 = this.this$0;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NewsFeedAdapter.OnNewsFeedActionListener listener = this$0.listener;
        if (listener != null) {
            listener.onItemPinned(newsFeedItemResponse);
        }
    }
}
