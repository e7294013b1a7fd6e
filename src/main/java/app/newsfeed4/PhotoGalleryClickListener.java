/*
 * Opens the full-screen photo viewer for a tapped photo in a feed post. When both the post and the
 * adapter's listener exist, it first calls onPhotoClicked. It then logs a post_view_photo event
 * and starts ViewPhotoActivity with the photo URLs and the tapped index. Last, it records the feed
 * position in AppState.selectedIndex.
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

public final class PhotoGalleryClickListener implements View.OnClickListener {
    public final NewsFeedItemResponse post;
    public final NewsFeedListAdapter adapter;
    public final ArrayList<String> photoUrls;
    public final int photoIndex;
    public final int position;

    public PhotoGalleryClickListener(NewsFeedItemResponse post, NewsFeedListAdapter adapter, ArrayList<String> photoUrls, int photoIndex, int position) {
        this.post = post;
        this.adapter = adapter;
        this.photoUrls = photoUrls;
        this.photoIndex = photoIndex;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (post != null) {
            NewsFeedListAdapter.NewsFeedActionListener listener = adapter.listener;
            if (listener != null) {
                post.getId();
                listener.onPhotoClicked(post, position);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // A null post gives a null Integer, which String.valueOf turns into the text "null"; a
        // post with id 42 is logged as "42".
        params.put("post_id", String.valueOf(post != null ? Integer.valueOf(post.getId()) : null));
        Analytics.Events.trackEventWithParams("post_view_photo", params);
        Intent intent = new Intent(adapter.activity, ViewPhotoActivity.class);
        intent.putStringArrayListExtra("photos", photoUrls);
        // This index selects the photo within photoUrls, for example 2 for the third photo; the
        // feed row position goes to AppState instead.
        intent.putExtra("position", photoIndex);
        adapter.activity.startActivity(intent);
        AppState.selectedIndex = position;
    }
}
