/*
 * Starts the supplied intent for a post's video when tapped. It first logs a post_view_video event
 * with the post id, then stores the feed position in AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.misc.AppState;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class VideoPostClickListener implements View.OnClickListener {
    public final String videoUrl;
    public final NewsFeedItemResponse post;
    public final Intent intent;
    public final NewsFeedAdapter adapter;
    public final int position;

    public VideoPostClickListener(String videoUrl, NewsFeedItemResponse post, Intent intent, NewsFeedAdapter adapter, int position) {
        this.videoUrl = videoUrl;
        this.post = post;
        this.intent = intent;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A blank URL such as "" or "   " skips everything, including the analytics event.
        if (!StringsKt.isBlank(videoUrl)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", String.valueOf(post != null ? Integer.valueOf(post.getId()) : null));
            Analytics.Events.trackEventWithParams("post_view_video", params);
            // The same Intent object is reused on every click, so this putExtra overwrites any
            // earlier "video" value rather than adding another.
            intent.putExtra("video", videoUrl);
            adapter.activity.startActivity(intent);
            AppState.selectedIndex = position;
        }
    }
}
