/*
 * Starts PostLikesActivity for a post, passing the post type as the "type" extra and the post id
 * as the "id" extra, then stores the feed row position in AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import app.misc.AppState;
import com.normezo.view.activity.PostLikesActivity;

public final class PostLikesClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final String postType;
    public final int postId;
    public final int position;

    public PostLikesClickListener(NewsFeedAdapter adapter, String postType, int postId, int position) {
        this.adapter = adapter;
        this.postType = postType;
        this.postId = postId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PostLikesActivity.class);
        intent.putExtra("type", postType);
        intent.putExtra("id", postId);
        adapter.activity.startActivity(intent);
        // This is written only after startActivity returns, and each tap overwrites the previous
        // row index.
        AppState.selectedIndex = position;
    }
}
