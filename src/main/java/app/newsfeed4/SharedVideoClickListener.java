/*
 * Reacts to a tap on a post's video by logging "post_view_video" with the post id. It then starts
 * ViewVideoActivity with the video URL under "video" and the placeholder image URL under "image",
 * and stores the row position in AppState.selectedIndex. The adapter supplies the activity that
 * both builds the Intent and starts it. The video URL, placeholder and adapter are required at
 * click time; only the post may be null.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Opens the full-screen video viewer for a feed post, logging a view event first. Holds the URL,
 * placeholder image and adapter position captured when the row was bound.
 */
public final class SharedVideoClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse response;
    public final int position;
    public final NewsFeedListAdapter this$0;
    public final String sharedUrl;
    public final String placeholderUrl;

    /**
     * str is the video URL and str2 the placeholder image URL, as the field assignments below
     * show.
     */
    public SharedVideoClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedListAdapter newsFeedListAdapter, String str, String str2) {
        this.sharedUrl = str;
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedListAdapter;
        this.placeholderUrl = str2;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        String sharedUrl = this.sharedUrl;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedListAdapter newsFeedListAdapter = this.this$0;
        String str = this.placeholderUrl;
        int i = this.position;
        Intrinsics.checkNotNullParameter(sharedUrl, "$sharedUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // The placeholder is checked for null but not for blankness, so an empty placeholder still
        // launches the viewer with an empty "image" extra.
        Intrinsics.checkNotNullParameter(str, "$placeholderUrl");
        // Bail out before logging so an unusable URL records no view event and starts no activity.
        if (kotlin.text.StringsKt.isBlank(sharedUrl)) {
            return;
        }
        HashMap map = new HashMap();
        if (newsFeedItemResponse != null) {
            postId = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            postId = null;
        }
        // String.valueOf on a null id yields the text "null", so the parameter is always present
        // even without a post.
        map.put("post_id", String.valueOf(postId));
        Analytics.Events.trackEventWithParams("post_view_video", map);
        Intent intent = new Intent(newsFeedListAdapter.activity, ViewVideoActivity.class);
        intent.putExtra("video", sharedUrl);
        // Both URLs travel to the viewer as plain string extras under fixed keys, so
        // ViewVideoActivity must read "video" and "image".
        intent.putExtra("image", str);
        newsFeedListAdapter.activity.startActivity(intent);
        // Recorded after launching so the feed can restore this row's position when the viewer
        // returns.
        AppState.selectedIndex = i;
    }
}
