/*
 * Listens for the auto-complete suggestion popup in the post editor being dismissed and sets the
 * activity's pendingUpload flag to false. After every dismissal, code in the activity that checks
 * the flag therefore sees false.
 */
package app.newsfeed2;

import android.widget.AutoCompleteTextView;

import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PostDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final NewPostActivity activity;

    public PostDismissListener(NewPostActivity newPostActivity) {
        this.activity = newPostActivity;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        NewPostActivity newPostActivity = this.activity;
        int i = NewPostActivity.zeroCode;
        Intrinsics.checkNotNullParameter(newPostActivity, "this$0");
        newPostActivity.pendingUpload = false;
    }
}
