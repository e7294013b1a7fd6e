/*
 * When the negative dialog button is pressed, this listener deletes one comment from the adapter's
 * local state and refreshes the rows it affects. It lowers the adapter's and the expanded item's
 * comment counts, drops the matching comment from `comments`, and tells the list which rows
 * changed. It then starts `commentLikeCoroutine` on the main dispatcher for the same comment id.
 * The adapter is changed in place and is shared with whoever shows the dialog.
 */
package app.newsfeed4

import kotlinx.coroutines.launch
import app.newsfeed4.NewsFeedAdapter as PostAdapter
import android.content.DialogInterface
import app.dialogs.DualDialogListener
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.newsfeed.incCommentCountBy
import kotlinx.coroutines.Dispatchers

class DeleteCommentDialogListener(
    val adapter: PostAdapter,
    val commentId: Int
) : DualDialogListener {

  override fun positiveMethod(dialog: DialogInterface) {

  }

  override fun negativeMethod(dialog: DialogInterface) {
    adapter.apply {
      // The count is lowered first and then clamped, so a count that is already 0 stays 0 instead
      // of going to -1.
      commentCount--
      commentCount = if (commentCount < 0) 0 else commentCount
      val commentPosition = comments.indexOfFirst { it.id == commentId }

      // indexOfFirst returns -1 when the comment is no longer in the list.
      if (commentPosition >= 0) comments.removeAt(commentPosition)

      expandedItem?.incCommentCountBy(-1)

      // Row 0 carries the comment count, and comments start at row 1, so comment index 2 maps to
      // adapter row 3.
      notifyItemChanged(0)
      if (commentPosition >= 0) notifyItemRemoved(commentPosition + 1)

      lifecycleOwner.launch(Dispatchers.Main) { commentLikeCoroutine(this@apply, commentId) }
    }

  }
}
