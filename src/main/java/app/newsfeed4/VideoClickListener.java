/*
 * Click handler for a post video in NewsFeedListAdapter. For a non-blank URL it reports the tap to
 * the adapter's onMediaClick, logs "post_view_video" and starts the caller-supplied Intent with
 * the URL under "video". Last, it stores the position in AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;

import java.util.HashMap;

import app.analytics.Analytics;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    /**
     * Built by the caller, which decides the target activity. This listener only adds the "video"
     * extra.
     */
    public final Intent intent;
    public final int position;
    public final NewsFeedItemResponse response;
    public final String videoUrl;

    /**
     * Argument order is URL, item, intent, adapter, position.
     */
    public VideoClickListener(String str, NewsFeedItemResponse newsFeedItemResponse, Intent intent, NewsFeedListAdapter newsFeedListAdapter, int i) {
        this.videoUrl = str;
        this.response = newsFeedItemResponse;
        this.intent = intent;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.videoUrl;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        Intent intent = this.intent;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str, "$videoUrl");
        Intrinsics.checkNotNullParameter(intent, "$intent");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // A blank URL stops the click before the listener, analytics or navigation run.
        if (StringsKt.isBlank(str)) {
            return;
        }
        if (newsFeedItemResponse != null) {
            NewsFeedListAdapter.NewsFeedActionListener newsFeedActionListener = newsFeedListAdapter.listener;
            if (newsFeedActionListener != null) {
                newsFeedItemResponse.getId();
                // Called only when both the response and the listener exist; playback starts
                // regardless.
                newsFeedActionListener.onMediaClick(newsFeedItemResponse, i);
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("post_id", String.valueOf(newsFeedItemResponse != null ? Integer.valueOf(newsFeedItemResponse.getId()) : null));
        Analytics.Events.trackEventWithParams("post_view_video", hashMap);
        // The same Intent object is reused on every click, and putExtra overwrites the previous
        // "video" value with the same URL.
        intent.putExtra("video", str);
        newsFeedListAdapter.activity.startActivity(intent);
        // selectedIndex is static shared state, written after the activity is started.
        AppState.selectedIndex = i;
    }
}
