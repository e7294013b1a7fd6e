/*
 * Opens a photo full screen from a feed item. When the URL is not blank, it starts
 * ViewPhotoActivity with the URL as the "photo" extra, then stores the row position in
 * AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPhotoOpenListener implements View.OnClickListener {
    public final NewsFeedAdapter this$0;
    public final String url;
    public final int position;

    /**
     * index is the row position and str is the photo URL; the field order differs from the
     * argument order.
     */
    public SharedPhotoOpenListener(int index, NewsFeedAdapter newsFeedAdapter, String str) {
        this.url = str;
        this.this$0 = newsFeedAdapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String sharedUrl = this.url;
        NewsFeedAdapter newsFeedAdapter = this.this$0;
        int i = this.position;
        Intrinsics.checkNotNullParameter(sharedUrl, "$sharedUrl");
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        // A whitespace-only URL ends the tap before any activity starts or selectedIndex changes.
        if (kotlin.text.StringsKt.isBlank(sharedUrl)) {
            return;
        }
        Intent intent = new Intent(newsFeedAdapter.activity, ViewPhotoActivity.class);
        intent.putExtra("photo", sharedUrl);
        newsFeedAdapter.activity.startActivity(intent);
        AppState.selectedIndex = i;
    }
}
