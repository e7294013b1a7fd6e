/*
 * Opens the stored url in the app's internal webview with the stored title when clicked, passing
 * the same fixed extra arguments as ShareClickListener.
 */
package app.post.ui;

import android.view.View;

import com.normezo.view.activity.PostShareActivity;

import app.misc.CoroutineLauncher;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final PostShareActivity activity;
    public final String title;
    public final String url;

    /**
     * The constructor takes url before title, the reverse of the field order.
     */
    public ShareLinkClickListener(PostShareActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        CoroutineLauncher.openInternalWebview(this.activity, this.url, this.title, 0, "", true, 5);
    }
}
