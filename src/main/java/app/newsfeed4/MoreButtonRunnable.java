/*
 * Decides whether the "more" button under a post caption is visible. It reads the caption's
 * rendered line count, which is zero before layout, so it has to run after the text is laid out.
 */
package app.newsfeed4;

import android.view.View;
import android.widget.TextView;

import com.normezo.appui.custom.socialview.SocialTextView;
import kotlin.jvm.internal.Intrinsics;

public final class MoreButtonRunnable implements Runnable {
    public final TextView moreButton;
    public final SocialTextView captionView;
    public final String postType;

    public MoreButtonRunnable(TextView textView, SocialTextView socialTextView, String str) {
        this.moreButton = textView;
        this.captionView = socialTextView;
        this.postType = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.moreButton;
        SocialTextView socialTextView = this.captionView;
        String str = this.postType;
        Intrinsics.checkNotNullParameter(socialTextView, "$it");
        Intrinsics.checkNotNullParameter(str, "$postType");
        // A null button is skipped. The caption view and post type must be non-null, or the checks
        // above throw.
        if (view != null) {
            // Shown only for captions over 4 lines and never for "discussion" posts.
            view.setVisibility(socialTextView.getLineCount() > 4 && !Intrinsics.areEqual(str, "discussion") ? View.VISIBLE : View.GONE);
        }
    }
}
