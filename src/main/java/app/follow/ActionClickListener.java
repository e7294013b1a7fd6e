/*
 * Dispatches one click according to kind. Kind 0 treats target as a discussion-request adapter and
 * data as the request item, and opens an "approved" confirmation that uses the approve dialog body
 * text. Any other kind treats target as a post item's root view and data as the text item, and
 * forwards a share action. All fields are fixed at construction, so each instance serves a single
 * row position.
 */
package app.follow;

import android.view.View;
import android.widget.TextView;

import com.peldalix.normezo.entity.http.response.question.QuestionResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.listeners.FeedActionListener;
import app.misc.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int position;
    public final Object data;
    public final Object target;
    // 0: approve a discussion request; otherwise: like-count click on a post item.
    public final int kind;

    /**
     * Arguments come in a different order from the fields: position and kind first, then target
     * and data. Their types must match kind, or the casts in onClick throw ClassCastException.
     */
    public ActionClickListener(int position, int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DiscussionRequestAdapter ths = (DiscussionRequestAdapter)target;
                int position = this.position;
                QuestionResponse.Item item = (QuestionResponse.Item) data;
                // Throws at once if the adapter is null, before any dialog text is loaded.
                Intrinsics.checkNotNullParameter(ths, "this$0");
                ths.showConfirmDialog("approved", position, ths.context.getString(R.string.discussionrequest_approvedialog_text_body), item);
                break;
            default:
                View view = (View)target;
                int selectedIndex = this.position;
                TextItem this$0 = (TextItem) data;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                TextView tvLikeCount = view.findViewById(R.id.tvLikeCount);
                // Nothing happens when the like-count text passes the isBlank check; otherwise
                // the index is stored globally before the share callback runs.
                if (!kotlin.text.StringsKt.isBlank(tvLikeCount.getText().toString())) {
                    AppState.selectedIndex = selectedIndex;
                    FeedActionListener feedActionListener = this$0.actionListener;
                    if (feedActionListener != null)
                        feedActionListener.onShareClicked(this$0.feedItem);
                }
        }
    }
}
