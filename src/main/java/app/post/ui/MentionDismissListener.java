/*
 * Clears the activity's isPosting flag each time the mention suggestion dropdown closes, by
 * whatever route; that activity is the listener's only state.
 */
package app.post.ui;

import android.widget.AutoCompleteTextView;

import com.normezo.view.activity.PostShareActivity;

public final class MentionDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final PostShareActivity activity;

    public MentionDismissListener(PostShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.isPosting = false;
    }
}
