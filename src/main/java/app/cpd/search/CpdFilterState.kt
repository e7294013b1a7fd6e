/*
 * Keeps the CPD search screen's chosen status filter and sort order, shows them as sort and filter
 * sections, and turns search results into adapter items. bind must run first, because it supplies
 * the adapter that getItemCount and showItems use and restores the group ids from the bundle. One
 * shared inner listener stores the new filter or sort when a section calls back, and it reports a
 * chosen result to analytics. The state bundles are built from the current fields, so they reflect
 * the latest choices.
 */
package app.cpd.search

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import app.analytics.Analytics
import app.education.EducationPresenter
import app.model.enums.EntityType
import app.model.enums.ListingSortOption
import app.model.enums.ListingSortOption.*
import app.model.enums.StatusFilter
import app.model.enums.StatusFilter.*
import app.search.ControllerItemForwarder
import app.search.SearchResultsView
import com.normezo.v5.screens.main.cpd.CpdAdapterItemV3
import com.normezo.v5.screens.search.cpd.CpdFilterSection
import com.normezo.v5.screens.search.cpd.CpdSortSection
import cpd.model.CpdItem

class CpdFilterState: SearchResultsView {

    /**
     * This is set only in bind. Because it is lateinit, any read before bind throws.
     */
    private lateinit var cpdsAdapter: EducationPresenter
    private var filter = StatusFilter.All
    private var sort = ListingSortOption.ExpiringSoon
    private val listener = CpdSelectionListener()
    /**
     * The group ids come from the bind bundle and are written back unchanged into both state
     * bundles.
     */
    private var groupIds: List<Int> = emptyList()

    override fun getItemCount(): Int = cpdsAdapter.itemCount
    override fun bind(scope: LifecycleCoroutineScope, cpdsAdapter: EducationPresenter, bundle: Bundle?) {
        this.cpdsAdapter = cpdsAdapter
        // A null bundle or a missing key leaves the list empty.
        groupIds = bundle?.getIntegerArrayList("ExtrasGroupId")?: emptyList()
    }

    override fun saveState(): Bundle = Bundle().apply {
        putString("ExtrasFilter", filter.value)
        putString("ExtrasSort", sort.value)
        // The query is always stored as empty.
        putString("ExtrasSearchQuery", "")
        putIntegerArrayList("ExtrasGroupId", ArrayList(groupIds))
    }

    /**
     * This writes the same keys and values as saveState.
     */
    override fun getState(): Bundle = Bundle().apply {
        putString("ExtrasFilter", filter.value)
        putString("ExtrasSort", sort.value)
        putString("ExtrasSearchQuery", "")
        putIntegerArrayList("ExtrasGroupId", ArrayList(groupIds))
    }

    override suspend fun collectItems(forwarder: ControllerItemForwarder) {
        // Both sections get the same listener, so a choice in either one updates the fields read
        // by the state bundles and by shouldSelect.
        forwarder(CpdSortSection(listener, sort))
        forwarder(CpdFilterSection(listener, filter))
    }

    override fun setLoading(loading: Boolean) {}
    override fun clear() {}
    override fun showItems(results: List<*>, refresh: Boolean) {
        if (refresh) cpdsAdapter.clear()
        // Any entry that is not a CpdItem is dropped without notice. Each kept item shares the
        // listener, so a tap goes through shouldSelect.
        val items = results.mapNotNull { it as? CpdItem }.map { CpdAdapterItemV3(it, listener) }
        cpdsAdapter.addItems(*items.toTypedArray())
    }

    private inner class CpdSelectionListener: CpdSortSection.SortListener, CpdFilterSection.FilterListener, CpdAdapterItemV3.SelectFilter {
        /**
         * The chosen result is tracked for analytics; true lets the tap open the course.
         */
        override fun shouldSelect(cpdItem: CpdItem): Boolean {
            // This sends the entity type, an empty query, position 0, the item id, a label for the
            // current sort (null for any option not listed) and the filter name.
            Analytics.Events.trackSearchResultChosen(
                EntityType.CPD.description,
                "",
                0,
                cpdItem.itemId.toString(),
                when (sort) {
                    ExpiringSoon -> "expiring_soon"
                    DateAscending -> "date_published_ascending"
                    DateDescending -> "date_published_descending"
                    TitleAscending -> "by_title_ascending"
                    TitleDescending -> "by_title_descending"
                    else -> null
                },
                filter.name
            )
            return true
        }

        /**
         * Each callback only stores the choice; nothing here reloads the results.
         */
        override fun onFilterAll() = run { filter = All }
        override fun onFilterOpen() = run { filter = Open }
        override fun onFilterClosed() = run { filter = Closed }
        override fun onSortExpiringSoon() = run { sort = ExpiringSoon }
        override fun onSortDateAscending() = run { sort = DateAscending }
        override fun onSortDateDescending() = run { sort = DateDescending }
        override fun onSortTitleAscending() = run { sort = TitleAscending }
        override fun onSortTitleDescending() = run { sort = TitleDescending }
    }
}
