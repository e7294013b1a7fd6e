/*
 * Loads the tab keys the home screen may show from the session cache on the IO dispatcher, then
 * builds the pager and tab titles from them back on the caller's context. It reads the group's
 * list when a group is given, and the country's list otherwise. Each known key's position becomes
 * a stored tab index. Once the tab strip is bound to the pager, a page listener is attached, and
 * the saved tab is selected last, after the tabs exist.
 */
package app.main

import android.view.View
import app.logging.AppUtils
import kotlinx.coroutines.withContext
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.main.HomeFragment
import kotlinx.coroutines.Dispatchers

suspend fun HomeFragment.fetchAccessDefinitions(country: Country?, group: GroupResponse?) {
        val tabs =
            withContext(Dispatchers.IO) {
                val countryName = country?.info?.name ?: ""
                if (group != null) sessionCache.getGroupAccessDefinition(countryName, group.id) else sessionCache.getAccessDefinition(countryName)
            }
        tabKeys = tabs.toMutableList()
        binding.viewPager.adapter = viewPagerAdapter

        // indexOf gives -1 for a missing key, and that key's title step below is skipped; e.g.
        // keys [qna, newsfeed] give 1 here and 0 for the QnA index.
        educationTabIndex = tabKeys.indexOf("newsfeed")
        qnaTabIndex = tabKeys.indexOf("qna")
        newsTabIndex = tabKeys.indexOf("education")
        cpdTabIndex = tabKeys.indexOf("cpd_modules")
        rxClubTabIndex = tabKeys.indexOf("benefits")

        if (tabKeys.contains("newsfeed")) binding.tabLayout.getTabAt(educationTabIndex)?.text = getString(R.string.home_tabtitle_text_news)
        if (tabKeys.contains("qna")) binding.tabLayout.getTabAt(qnaTabIndex)?.text = getString(R.string.home_tabtitle_text_qna)
        if (tabKeys.contains("benefits") && tabKeys.contains("benefits")) binding.tabLayout.getTabAt(rxClubTabIndex)?.text = getString(R.string.home_tabtitle_text_rxclub)
        if (tabKeys.contains("education") && tabKeys.contains("education")) {
            try {
                binding.tabLayout.getTabAt(newsTabIndex)?.text = getString(R.string.home_tabtitle_text_drugs_skp)
            } catch (x: Exception) {
                AppUtils.logException(x)
            }
        }
        if (tabKeys.contains("cpd_modules")) binding.tabLayout.getTabAt(cpdTabIndex)?.text = getString(R.string.home_tabtitle_text_modules)

        // Keeps every page alive off screen; e.g. with three pages the limit is 3.
        binding.viewPager.offscreenPageLimit = binding.viewPager.adapter?.count!!
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // With one page or none, the tab strip is hidden.
        if (viewPagerAdapter.count <= 1) binding.tabLayout.visibility = View.GONE
        binding.viewPager.addOnPageChangeListener(HomeTabPageChangeListener(this))
        selectTabFromState()
    }
