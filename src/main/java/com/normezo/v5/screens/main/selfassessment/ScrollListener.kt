/*
 * Drives paging for the self-assessment list by watching downward scrolls and asking the
 * activity's view model for more.
 */
package com.normezo.v5.screens.main.selfassessment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Requests the next page once the list is scrolled down to its end. */
class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: SelfAssessmentListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

            // Fires once the last row is on screen, e.g. 10 rows visible from position 40 of 50
            // gives 50 >= 50. Clearing canLoadMore first blocks repeat requests until the
            // activity's loading observer sets it back.
            if (activity.canLoadMore && visibleItemCount + pastVisibleItems >= totalItemCount) {
                activity.canLoadMore = false
                activity.viewModel.loadQuestionnaires(false)
            }
        }
    }
}
