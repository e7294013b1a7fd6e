/*
 * Serves the results screen in two ways, chosen by kind. onEvent applies one LiveData value to the
 * bound views, and invoke handles Back. Each instance handles a single kind.
 */
package results

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.search.SearchRepository
import com.normezo.R
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity

/**
 * What the CPD search screen does with its view model's values (kinds 1 to 5, the value handed on
 * by EventObserver) and with Back (kind 0).
 * 1: a page of results is shown (page 0 replaces the rows) and the loading placeholders go;
 * 2: the list scrolls to the given row; 3: the toolbar shows the number of results;
 * 4: the map button shows as the value says, the toolbar's subtitle is the search context label;
 * 5: the pull-to-refresh spinner follows the loading state.
 * 0 (Back): an open controller panel closes; else the screen closes, handing its controller state
 * and keyword back to the search landing screen.
 */
class ResultScreenCallbacks(
    private val activity: CpdSearchResultActivity,
    private val kind: Int,
    private val label: String = ""
) : (OnBackPressedCallback) -> Unit {

    /**
     * Shortcut for kind 4, the only kind that uses the label.
     */
    constructor(activity: CpdSearchResultActivity, label: String) : this(activity, 4, label)

    fun onEvent(value: Any) {
        val binding = activity.screenBinding
        when (kind) {
            1 -> {
                // Each cast expects the value type of its kind; a value of another type throws
                // ClassCastException.
                val page = value as SearchRepository.SearchResults
                binding.resultsList.hideShimmerAdapter()
                // Page 0 replaces the rows and later pages are added to them. Nothing is shown
                // when the factory has no controller.
                activity.searchFactory.controller?.showItems(page.items, page.page == 0)
            }
            2 -> binding.resultsList.scrollToPosition(value as Int)
            3 -> binding.toolbar.title = activity.getString(R.string.search_results, value as Int)
            4 -> {
                binding.mapButton.visibility = if (value == true) View.VISIBLE else View.GONE
                binding.toolbar.subtitle = label
            }
            5 -> binding.swipeRefresh.isRefreshing = value == true
        }
    }

    override fun invoke(callback: OnBackPressedCallback) {
        val binding = activity.screenBinding
        // When the controller panel is open, Back only closes it and the screen stays.
        if (binding.controllerLayout.visibility == View.VISIBLE) {
            binding.controllerLayout.visibility = View.GONE
            return
        }
        // Without a controller, an empty bundle still carries the keyword back.
        val state = activity.searchFactory.controller?.getState() ?: android.os.Bundle()
        state.putString("ExtrasSearchQuery", binding.searchBar.searchKeyword)
        // Finishes with result code 2, handing the controller state and the keyword under
        // ExtrasSearchQuery to the calling screen.
        activity.setResult(2, Intent().putExtras(state))
        activity.finish()
    }
}
