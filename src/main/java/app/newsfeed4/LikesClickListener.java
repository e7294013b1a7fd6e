/*
 * Opens the likes list for a post when its like count is tapped. It passes the post type and id to
 * PostLikesActivity, then records the tapped row in the process-wide AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.normezo.view.activity.PostLikesActivity;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class LikesClickListener implements View.OnClickListener {
    public final TextView countView;
    public final NewsFeedListAdapter this$0;
    public final String postType;
    public final int id;
    public final int position;

    /**
     * index becomes the post id sent as the "id" extra; index2 becomes the row position saved
     * after the launch.
     */
    public LikesClickListener(TextView textView, NewsFeedListAdapter newsFeedListAdapter, String str, int index, int index2) {
        this.countView = textView;
        this.this$0 = newsFeedListAdapter;
        this.postType = str;
        this.id = index;
        this.position = index2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView countView = this.countView;
        NewsFeedListAdapter this$0 = this.this$0;
        String postType = this.postType;
        int i = this.id;
        int position = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(postType, "$postType");
        // An empty or whitespace-only count means there is nothing to list. The tap is ignored and
        // selectedIndex keeps its old value.
        if (kotlin.text.StringsKt.isBlank(countView.getText().toString())) {
            return;
        }
        Intent intent = new Intent(this$0.activity, PostLikesActivity.class);
        intent.putExtra("type", postType);
        intent.putExtra("id", i);
        this$0.activity.startActivity(intent);
        // The photo and video listeners in this package write the same static, so it holds
        // whichever row last opened a screen.
        AppState.selectedIndex = position;
    }
}
