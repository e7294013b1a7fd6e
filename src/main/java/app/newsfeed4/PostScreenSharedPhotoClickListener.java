/*
 * Handles a tap on a shared post's media by reading the URL of the first MediaItem. It logs
 * "post_view_photo" with the post id, launches ViewPhotoActivity with that URL as the "photo"
 * extra, and saves the row position in AppState.selectedIndex. Only index 0 of the list is ever
 * read, so any further images are not used here. The list and adapter are required at click time,
 * while the post may be null, in which case the event records the id as the text "null".
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import com.peldalix.normezo.entity.http.response.newsfeed.MediaItem;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the first image of a shared post in the photo viewer, logging a view event.
 */
public final class PostScreenSharedPhotoClickListener implements View.OnClickListener {
    public final List<? extends MediaItem> sharedPhotos;
    public final NewsFeedItemResponse response;
    public final NewsFeedAdapter this$0;
    public final int position;

    public PostScreenSharedPhotoClickListener(List<? extends MediaItem> list, NewsFeedItemResponse newsFeedItemResponse, NewsFeedAdapter newsFeedAdapter, int index) {
        this.sharedPhotos = list;
        this.response = newsFeedItemResponse;
        this.this$0 = newsFeedAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object postId;
        List<? extends MediaItem> sharedPhotos = this.sharedPhotos;
        NewsFeedItemResponse newsFeedItemResponse = this.response;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        int i = this.position;
        Intrinsics.checkNotNullParameter(sharedPhotos, "$sharedPhotos");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // get(0) throws on an empty list, so callers must only attach this to posts with at least
        // one image.
        String url = sharedPhotos.get(0).getUrl();
        // This check only rejects null and zero length, unlike the isBlank test in
        // PostScreenPhotoClickListener, so a whitespace URL such as " " still passes.
        // Boolean.valueOf(...).booleanValue() below just unwraps the same flag.
        boolean hasUrl = true;
        // A null or zero-length URL skips both the event and the launch.
        if (url == null || url.length() <= 0) {
            hasUrl = false;
        }
        if (Boolean.valueOf(hasUrl).booleanValue()) {
            HashMap map = new HashMap();
            if (newsFeedItemResponse != null) {
                postId = Integer.valueOf(newsFeedItemResponse.getId());
            } else {
                postId = null;
            }
            map.put("post_id", String.valueOf(postId));
            Analytics.Events.trackEventWithParams("post_view_photo", map);
            Intent intent = new Intent(newsFeedAdapter.activity, ViewPhotoActivity.class);
            // The URL is read from index 0 again for the extra; the earlier check has already
            // required that element's URL to be non-null and non-empty.
            String photoUrl = sharedPhotos.get(0).getUrl();
            if (photoUrl == null) {
                // Defensive fallback to an empty string so the extra is never null.
                photoUrl = "";
            }
            intent.putExtra("photo", photoUrl);
            newsFeedAdapter.activity.startActivity(intent);
            // Saved so the feed can return to this row afterwards.
            AppState.selectedIndex = i;
        }
    }
}
