/*
 * Shows the 'more' label beneath a caption only when the caption occupies more than four lines and
 * the post type is not "discussion", and hides it otherwise.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.appui.custom.socialview.SocialTextView;

public final class CaptionMoreVisibilityTask implements Runnable {
    public final TextView moreView;
    public final SocialTextView captionView;
    public final String postType;

    public CaptionMoreVisibilityTask(TextView moreView, SocialTextView captionView, String postType) {
        this.moreView = moreView;
        this.captionView = captionView;
        this.postType = postType;
    }

    @Override
    public final void run() {
        if (moreView != null) {
            // A null moreView makes this a no-op, and a null postType counts as not "discussion".
            moreView.setVisibility(captionView.getLineCount() > 4 && !"discussion".equals(postType) ? View.VISIBLE : View.GONE);
        }
    }
}
