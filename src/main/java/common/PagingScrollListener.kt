/*
 * Triggers paging from the list's scroll events. Each downward scroll checks whether the last
 * adapter row is on screen, and if it is, asks the activity's CpdSearchResultViewModel to load the
 * next page.
 */
package common

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity
import results.CpdSearchResultViewModel

/**
 * Pages the search results (kind 24): once a downward scroll shows the last row, the screen's
 * view model loads the next page of the last search.
 */
class PagingScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: CpdSearchResultActivity,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only kind 24 pages, and only on downward scrolls, so upward scrolls and layout-time
        // calls with dy = 0 are ignored.
        if (kind != 24 || dy <= 0) return
        // The visible row count plus the first visible position reaches the item count once the
        // last row shows; for example, 5 rows visible from position 15 with 20 items gives 20 >=
        // 20.
        if (manager.childCount + manager.findFirstVisibleItemPosition() >= manager.itemCount) {
            // ViewModelProvider returns the activity-scoped instance and creates it only on first
            // use.
            ViewModelProvider(activity).get(CpdSearchResultViewModel::class.java).loadNextPage()
        }
    }
}
