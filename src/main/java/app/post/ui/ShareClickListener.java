/*
 * Opens the stored url in the app's internal webview over the given activity when the view is
 * clicked, with an empty title and fixed remaining arguments.
 */
package app.post.ui;

import android.view.View;

import com.normezo.view.activity.PostShareActivity;

import app.misc.CoroutineLauncher;

public final class ShareClickListener implements View.OnClickListener {
    public final PostShareActivity activity;
    public final String url;

    public ShareClickListener(PostShareActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        CoroutineLauncher.openInternalWebview(this.activity, this.url, "", 0, "", true, 5);
    }
}
