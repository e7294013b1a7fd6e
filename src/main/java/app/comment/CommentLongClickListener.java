/*
 * Builds the menu shown on a long press of a comment and hands it to the comment item's listener
 * through onReplyRequested, along with the comment id, the message and the adapter position. Copy,
 * with id 0, is always offered. Delete, with id 1, is added only when the user id given at
 * construction equals the item's entityPostId, or when the item's commentMeta holds the
 * "post:delete" role. Labels come from string resources through the holder's item view context.
 */
package app.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.normezo.R;
import com.normezo.v5.screens.main.newsfeed.comment.CommentItem;

import java.util.ArrayList;

import app.report.OptionDialogs;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final int $userId;
    public final CommentItem commentItem;
    public final RecyclerView.ViewHolder $holder;
    public final int $position;

    @Override
    public final boolean onLongClick(View view) {
        int userId = this.$userId;
        CommentItem commentItem = this.commentItem;
        RecyclerView.ViewHolder holder = this.$holder;
        int position = this.$position;
        Intrinsics.checkNotNullParameter(commentItem, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Raw list of OptionDialogs.Option, filled in display order: copy first, then delete when
        // it is allowed.
        ArrayList arrayList = new ArrayList();
        String string;
        // Example: userId 7 and entityPostId 7 give copy and delete with no role check, while
        // userId 7 and entityPostId 9 fall through to the role check.
        if (userId == commentItem.entityPostId) {
            string = holder.itemView.getContext().getString(R.string.all_copy);
            Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.\u2026String(R.string.all_copy)");
            arrayList.add(new OptionDialogs.Option(string, 0));
            string = holder.itemView.getContext().getString(R.string.all_delete);
            Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.\u2026ring(R.string.all_delete)");
            arrayList.add(new OptionDialogs.Option(string, 1));
        } else {
            // The role check is reached only when the ids differ, and without the role the list
            // holds copy alone.
            if (commentItem.commentMeta.hasAnyRole("post:delete")) {
                string = holder.itemView.getContext().getString(R.string.all_copy);
                Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.\u2026String(R.string.all_copy)");
                arrayList.add(new OptionDialogs.Option(string, 0));
                string = holder.itemView.getContext().getString(R.string.all_delete);
                Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.\u2026ring(R.string.all_delete)");
                arrayList.add(new OptionDialogs.Option(string, 1));
            } else {
                string = holder.itemView.getContext().getString(R.string.all_copy);
                Intrinsics.checkNotNullExpressionValue(string, "holder.itemView.context.\u2026String(R.string.all_copy)");
                arrayList.add(new OptionDialogs.Option(string, 0));
            }
        }
        CommentItem.CommentListener listener = commentItem.listener;
        if (listener != null) {
            listener.onReplyRequested(commentItem.commentId, commentItem.message, arrayList, position);
        }
        // Returning false tells Android the long press was not consumed.
        return false;
    }

    /**
     * holder and position are captured when the listener is created, so the long press reports the
     * position from bind time.
     */
    public CommentLongClickListener(final int userId, final CommentItem commentItem, final RecyclerView.ViewHolder holder, final int position) {
        this.$userId = userId;
        this.commentItem = commentItem;
        this.$holder = holder;
        this.$position = position;
    }
}
