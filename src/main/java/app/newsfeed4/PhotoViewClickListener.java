/*
 * Opens ViewPhotoActivity for a photo tapped in a NewsFeedAdapter row. It logs a post_view_photo
 * analytics event first and stores the feed position in AppState.selectedIndex after starting the
 * activity; no adapter listener is notified.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.misc.AppState;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse post;
    public final NewsFeedAdapter adapter;
    public final ArrayList<String> photoUrls;
    public final int photoIndex;
    public final int position;

    public PhotoViewClickListener(NewsFeedItemResponse post, NewsFeedAdapter adapter, ArrayList<String> photoUrls, int photoIndex, int position) {
        this.post = post;
        this.adapter = adapter;
        this.photoUrls = photoUrls;
        this.photoIndex = photoIndex;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        // post may be null here: the ternary then yields a null Integer, and the logged post_id
        // becomes the string "null".
        params.put("post_id", String.valueOf(post != null ? Integer.valueOf(post.getId()) : null));
        Analytics.Events.trackEventWithParams("post_view_photo", params);
        Intent intent = new Intent(adapter.activity, ViewPhotoActivity.class);
        intent.putStringArrayListExtra("photos", photoUrls);
        // photoIndex picks the starting photo in the "photos" list, while position is the feed
        // row.
        intent.putExtra("position", photoIndex);
        adapter.activity.startActivity(intent);
        AppState.selectedIndex = position;
    }
}
