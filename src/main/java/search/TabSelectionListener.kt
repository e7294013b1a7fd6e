/*
 * Runs the CPD search again through the activity whenever another result tab is selected.
 */
package search

import com.google.android.material.tabs.TabLayout
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity

/**
 * The result tabs of the CPD search screen (kind 1): choosing a tab searches again with the
 * keyword and controller state; the search context and groups are the screen's extras.
 */
class TabSelectionListener(
    private val activity: CpdSearchResultActivity,
    private val searchContext: String,
    private val groupIds: List<Int>,
    private val kind: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = activity.runSearch()

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Reselecting the current tab does not search again, and unselect events are ignored too.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
