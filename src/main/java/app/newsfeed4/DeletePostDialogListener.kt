/*
 * Removes the post from the list before the server delete runs, and nothing here puts the entry
 * back if that delete fails.
 */
package app.newsfeed4

import android.content.DialogInterface
import app.dialogs.DualDialogListener
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * On confirm, removes the post from the adapter's list and deletes it in a coroutine.
 */
class DeletePostDialogListener(
    private val position: Int,
    private val postId: Int,
    private val post: NewsFeedItemResponse?,
    private val adapter: NewsFeedListAdapter,
    private val postType: String
) : DualDialogListener {

    /**
     * Only the negative button confirms; the positive button does nothing.
     */
    override fun positiveMethod(dialog: DialogInterface) = Unit

    override fun negativeMethod(dialog: DialogInterface) {
        // The offset counts adapter rows outside items. For example, itemCount 12, 10 items and
        // position 5 give an offset of 2 and an index of 3.
        val adapterIndex = adapter.itemCount - adapter.items.size
        val index = abs(position - adapterIndex)

        if (adapter.items.isNotEmpty() && index >= 0 && index < adapter.items.size) {
            adapter.items.removeAt(index)
            adapter.notifyDataSetChanged()
        }

        // Runs whether or not a row was removed.
        adapter.lifecycleOwner.launch(Dispatchers.Main) {
            deletePostCoroutine(
                adapter = adapter,
                postId = postId,
                postType = postType,
                post = post
            )
        }
    }
}
