package app.search

import app.feed.FeedItem
import com.normezo.v5.screens.search.SearchResultsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Confirms the feed item, then removes its row from the results adapter.
 */
class OptionMenuCoroutine(private val task: FeedItem,
                          private val activity: SearchResultsActivity,
                          private val position: Int,
) {
    /**
     * The removal runs after delete() returns; if delete throws, the row is not removed.
     */
    val run: suspend CoroutineScope.() -> Unit = {
        task.delete()
        activity.resultsAdapter.removeItem(position)
    }
}
