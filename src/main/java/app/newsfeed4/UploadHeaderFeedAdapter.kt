/*
 * Adds one upload-status row at adapter position 0 to the news feed list and shifts every feed row
 * down by one. The item count grows by that row. The parent's view-type lookup goes through
 * getItemViewTypeWithHeader, and holder creation and binding branch on view type 101. Feed rows
 * turn their adapter position back into an index in items by subtracting the header. When that
 * index is out of range, they fall back to the item that was passed in.
 */
package app.newsfeed4

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.main.CountryConfigViewModel
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.usecase.UserUseCase
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.normezo.R
import com.normezo.data.service.UploadPostService

class UploadHeaderFeedAdapter(activity: FragmentActivity, lifecycleOwner: LifecycleCoroutineScope, sessionManager: AppCache, feedRepo: NewsFeedRepository, currentUser: UserUseCase, popupHelper: CountryConfigViewModel, private val headerEnabled: Boolean) : NewsFeedListAdapter(activity, lifecycleOwner, sessionManager, feedRepo, currentUser, popupHelper) {

    /**
     * Subtracted from adapter positions to get item indices, and added to the item count.
     */
    private val headerCount = 1

    // 101 is the view type of the upload status header at position 0
    // Named apart from NewsFeedListAdapter.getItemViewType(item, position), whose JVM signature it would share (that one is final).
    fun getItemViewTypeWithHeader(response: NewsFeedItemResponse, pos: Int) = when {
        !headerEnabled && pos == 0 -> 101
        headerEnabled && pos == 0 -> 101
        else -> {
            // Example: adapter position 3 maps to items index 2.
            val actualPosition = Math.abs(pos - headerCount)

            // fall back to the given item when the position is out of range
            var feedItem: NewsFeedItemResponse = response

            try {
                feedItem = items[actualPosition]
            } catch (exception: IndexOutOfBoundsException) {
            }

            // The parent receives the adapter position, not the shifted index.
            super.getViewType(pos, feedItem)
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, pos: Int, response: NewsFeedItemResponse?) {
        if (holder.itemViewType == 101) {
            (holder as UploadHeaderViewHolder).also {
                // The upload layout shows only while both flags hold. It is set only here, so it
                // changes on screen only after the header row is bound again.
                if (UploadPostService.isRunning && uploading) {
                    it.uploadingLayout.visibility = View.VISIBLE
                } else {
                    it.uploadingLayout.visibility = View.GONE
                }
            }
        } else {
            val actualPosition = Math.abs(pos - headerCount)

            // fall back to the given item when the position is out of range
            var feedItem: NewsFeedItemResponse? = response

            try {
                feedItem = items[actualPosition]
            } catch (exception: IndexOutOfBoundsException) {
            }

            super.bindItem(holder, pos, feedItem)
        }
    }

    override fun getItemCount(): Int {
        // The header row is counted on top of the parent's count.
        return super.getItemCount() + headerCount
    }


    /**
     * The response is cast to non-null before it reaches the header-aware mapping.
     */
    override fun getViewType(viewType: Int, response: NewsFeedItemResponse?): Int = getItemViewTypeWithHeader(response as NewsFeedItemResponse, viewType)

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 101) {
            // Inflate a layout from the XML layout file
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_header_status, parent, false)
            holder = UploadHeaderViewHolder(headerView)
        } else {
            holder = super.createViewHolder(viewType, parent)
        }
        return holder
    }

    var uploading = false

    internal class UploadHeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {

        var uploadingLayout: RelativeLayout = headerView.findViewById(R.id.rlUploading)
    }


}
