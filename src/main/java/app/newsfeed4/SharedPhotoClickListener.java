/*
 * Click handler for a photo inside a shared post in NewsFeedListAdapter. For a non-blank URL it
 * starts ViewPhotoActivity with the URL in the "photo" extra and stores the position in
 * AppState.selectedIndex.
 */
package app.newsfeed4;

import android.content.Intent;
import android.view.View;

import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;

import app.misc.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SharedPhotoClickListener implements View.OnClickListener {
    public final NewsFeedListAdapter fragment;
    public final int position;
    public final String sharedUrl;

    public SharedPhotoClickListener(int i, NewsFeedListAdapter newsFeedListAdapter, String str) {
        this.sharedUrl = str;
        this.fragment = newsFeedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.sharedUrl;
        NewsFeedListAdapter newsFeedListAdapter = this.fragment;
        int i = this.position;
        Intrinsics.checkNotNullParameter(str, "$sharedUrl");
        Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
        // Blank URLs, including whitespace-only ones, stop the click before any navigation.
        if (StringsKt.isBlank(str)) {
            return;
        }
        // Unlike PhotoClickListener, no adapter listener is told and no analytics event is logged.
        Intent intent = new Intent(newsFeedListAdapter.activity, ViewPhotoActivity.class);
        intent.putExtra("photo", str);
        newsFeedListAdapter.activity.startActivity(intent);
        AppState.selectedIndex = i;
    }
}
