/*
 * Asks for confirmation before rejecting a discussion request. The click loads the reject
 * description from the adapter's context and passes it to the adapter's showConfirmDialog,
 * together with the status "rejected", the row position and the item.
 */
package app.follow;

import android.view.View;

import com.peldalix.normezo.entity.http.response.question.QuestionResponse;
import com.normezo.R;

import kotlin.jvm.internal.Intrinsics;

public final class RejectClickListener implements View.OnClickListener {

    public final DiscussionRequestAdapter host;
    public final int position;
    public final QuestionResponse.Item item;

    public RejectClickListener(int position, QuestionResponse.Item item, DiscussionRequestAdapter adapter) {
        this.position = position;
        this.item = item;
        this.host = adapter;
    }

    @Override
    public final void onClick(View v) {
        DiscussionRequestAdapter it = host;
        int pos = position;
        QuestionResponse.Item inst = item;
        Intrinsics.checkNotNullParameter(it, "this$0");
        String message = it.getMContext().getString(R.string.discussionrequest_rejectdialog_text_description);
        // Throws if getString returned null, so the dialog never receives a null message.
        Intrinsics.checkNotNullExpressionValue(message, "mContext.getString(R.str…tdialog_text_description)");
        it.showConfirmDialog("rejected", pos, message, inst);
    }
}
