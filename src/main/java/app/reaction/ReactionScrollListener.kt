/*
 * Starts the next page load on each endless-scroll callback, unless the view model's loading flag
 * shows a request already running.
 */
package app.reaction

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.EndlessScrollListener

internal class ReactionScrollListener(private val fragment: ReactionFragment, layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
    override fun onLoadMore(page: Int) {
        with(fragment.reactionViewModel) {
            when (loading) {
                true -> {}
                else -> {
                    // The flag is set before getMore, so scroll callbacks that arrive during the
                    // request are ignored.
                    loading = true
                    getMore(page)
                }
            }
        }
    }
}
