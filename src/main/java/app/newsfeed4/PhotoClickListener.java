/*
 * Click handler for a post photo in NewsFeedListAdapter. For a non-blank URL it tells the
 * adapter's listener, logs "post_view_photo", starts ViewPhotoActivity with the URL in the "photo"
 * extra, then stores the row position in AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;

import java.util.HashMap;

import app.analytics.Analytics;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhotoClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final String photoUrl;
    public final int position;
    public final NewsFeedItemResponse response;

    /**
     * Argument order is position, item, adapter, photo URL.
     */
    public PhotoClickListener(int i, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.photoUrl = str;
        this.response = newsFeedItemResponse;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.photoUrl;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str, "$displayPhoto");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // A blank URL, including an empty or whitespace-only string, stops the click before the
        // listener, analytics or navigation run.
        if (StringsKt.isBlank(str)) {
            return;
        }
        // The listener is notified only when both the response and the adapter's listener are
        // non-null. Navigation still happens if either is null.
        if (newsFeedItemResponse != null) {
            NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = newsFeedListAdapter.listener;
            if (newsFeedActionListener != null) {
                newsFeedItemResponse.getId();
                newsFeedActionListener.onPhotoClicked(newsFeedItemResponse, i);
            }
        }
        HashMap hashMap = new HashMap();
        // A null response is logged with post_id "null".
        hashMap.put("post_id", String.valueOf(newsFeedItemResponse != null ? Integer.valueOf(newsFeedItemResponse.getId()) : null));
        Analytics.Events.trackEventWithParams("post_view_photo", hashMap);
        Intent intent = new Intent(newsFeedListAdapter.activity, ViewPhotoActivity.class);
        intent.putExtra("photo", str);
        newsFeedListAdapter.activity.startActivity(intent);
        // selectedIndex is static shared state. It is written after startActivity is called, not
        // before.
        AppState.selectedIndex = i;
    }
}
