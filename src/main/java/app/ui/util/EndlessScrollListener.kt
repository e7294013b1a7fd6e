package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener for RecyclerView to load more items as you approach the end
 */
internal abstract class EndlessScrollListener(mLinearLayoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // True if we are still waiting for the last set of data to load.
    private var loadingFlag = true
    private val layoutManager: LinearLayoutManager = mLinearLayoutManager
    // The current page index, starting at 1
    private var currentPage: Int
    // The minimum number of items to have below your current scroll position
    // before loading more.
    private val visibleThreshold: Int = 5
    // The total number of items reported by the layout manager
    private var totalItemCount: Int
    private var visibleItemCount: Int

    init {
        currentPage = 1
        visibleItemCount = 0
        totalItemCount = 0
    }

    /**
     * The page is bumped once per threshold crossing; further calls wait until the item count
     * grows past the last recorded total.
     */
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int,
        dy: Int
    ) {
        this.visibleItemCount = recyclerView.childCount
        this.totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loadingFlag) {
            // A count that never grows keeps the listener waiting, so an empty or final page stops
            // further onLoadMore calls.
            if (totalItemCount > previousTotalItemCount) {
                loadingFlag = false
                previousTotalItemCount = totalItemCount
            }
        }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loadingFlag && totalItemCount - this.visibleItemCount
            <= firstVisibleItemPosition + visibleThreshold
        ) {
            // The first request asks for page 2, since currentPage starts at 1.
            currentPage++
            onLoadMore(currentPage)
            loadingFlag = true
        }
    }

    // Called when more items need to be loaded for the given page
    abstract fun onLoadMore(page: Int)

}
