/*
 * Plays a post's video. When the video URL is not blank, it logs a "post_view_video" analytics
 * event with the post id. It then starts ViewVideoActivity with the video URL and a placeholder
 * image URL, and records the row position in AppState.selectedIndex. The blank check comes before
 * any side effect, so a blank URL sends no event.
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

public final class VideoOpenListener implements View.OnClickListener {
    public final String videoUrl;
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;
    public final String placeholderUrl;
    public final int position;

    /**
     * str is the video URL, str2 the placeholder image sent as the "image" extra, and index the
     * row position.
     */
    public VideoOpenListener(String str, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str2, int index) {
        this.videoUrl = str;
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.placeholderUrl = str2;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        String videoUrl = this.videoUrl;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        String str = this.placeholderUrl;
        int i = this.position;
        // These checks throw on null, so the video URL, adapter and placeholder URL must be set;
        // the post itself may be null.
        Intrinsics.checkNotNullParameter(videoUrl, "$videoUrl");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$placeholderUrl");
        if (kotlin.text.StringsKt.isBlank(videoUrl)) {
            return;
        }
        HashMap map = new HashMap();
        // When no post is bound, the post id is logged as the text "null" and the video still
        // opens.
        if (newsFeedItemResponse != null) {
            postId = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            postId = null;
        }
        map.put("post_id", String.valueOf(postId));
        Analytics.Events.trackEventWithParams("post_view_video", map);
        Intent intent = new Intent(newsFeedAdapter.activity, ViewVideoActivity.class);
        intent.putExtra("video", videoUrl);
        intent.putExtra("image", str);
        newsFeedAdapter.activity.startActivity(intent);
        // Written after startActivity. The photo and likes listeners write the same static, so it
        // holds whichever row last opened a screen.
        AppState.selectedIndex = i;
    }
}
