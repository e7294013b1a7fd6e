/*
 * Connects the search bar to the CPD search results screen. Only a trigger or a submit starts
 * activity.runSearch; typing on its own starts nothing.
 */
package input

import com.normezo.appui.custom.SearchBar
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity

/** The search bar of the CPD search screen (kind 20): a submitted or triggered keyword searches again. */
class SearchInputListener(private val activity: CpdSearchResultActivity, private val kind: Int) : SearchBar.SearchListener {

    /**
     * Keystrokes are ignored, so the search runs only on an explicit trigger or submit.
     */
    override fun onSearchTextChanged(text: String) {}

    override fun onSearchTriggered() = activity.runSearch()

    override fun onSearchSubmitted(text: String) = activity.runSearch()
}
