/*
 * Responds to a tap on a post's photo in three steps. It logs a "post_view_photo" analytics event
 * keyed by post id, starts ViewPhotoActivity with the URL in the "photo" extra, and stores the row
 * position in AppState.selectedIndex. All inputs are captured in final fields at construction. The
 * adapter and URL must be non-null at click time, while the post may be absent.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Opens a post's photo in the full-screen viewer after logging a photo-view event.
 */
public final class PostScreenPhotoClickListener implements View.OnClickListener {
    public final String photoUrl;
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;
    public final int position;

    /**
     * The arguments arrive as index, post, adapter, then photo URL, which differs from the order
     * the fields are declared in.
     */
    public PostScreenPhotoClickListener(int index, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, String str) {
        this.photoUrl = str;
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        String displayPhoto = this.photoUrl;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        int i = this.position;
        Intrinsics.checkNotNullParameter(displayPhoto, "$displayPhoto");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // Stops before logging, so an unusable photo URL produces neither an event nor a launch.
        if (kotlin.text.StringsKt.isBlank(displayPhoto)) {
            return;
        }
        HashMap map = new HashMap();
        // Boxing the id into an Object lets the null case share one path with the normal one; for
        // a post with id 42 the map holds "post_id" -> "42".
        if (newsFeedItemResponse != null) {
            postId = Integer.valueOf(newsFeedItemResponse.getId());
        } else {
            postId = null;
        }
        // A null post is logged as the text "null" rather than dropping the key.
        map.put("post_id", String.valueOf(postId));
        Analytics.Events.trackEventWithParams("post_view_photo", map);
        Intent intent = new Intent(newsFeedAdapter.activity, ViewPhotoActivity.class);
        intent.putExtra("photo", displayPhoto);
        newsFeedAdapter.activity.startActivity(intent);
        // Saved so the feed can return to this row when the viewer closes.
        AppState.selectedIndex = i;
    }
}
