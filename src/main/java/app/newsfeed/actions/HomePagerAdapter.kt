/*
 * Maps the home pager's positions to pages through the tab keys, so getCount and getFragment both
 * read the same list and every position below its size has a page. The newsfeed and questions tabs
 * each get a new NewsfeedFragment, told apart only by the feed type value in its arguments. Only
 * the newsfeed one can inherit the container's group-selector flag. An unrecognised key yields an
 * empty Fragment rather than an error.
 */
package app.newsfeed.actions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.cpd.CpdModuleListFragment
import app.model.enums.HomeScreenType
import app.newsfeed.pager.NewsfeedPagerAdapter
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.EducationFragment
import com.normezo.v5.screens.main.RxClubFragment

/**
 * The pages of the home screen's tabs, by the tab keys the country's home configuration lists:
 * the newsfeed and the questions feed (NewsfeedFragment of that type), education, benefits and
 * the CPD modules. An unknown key gets a blank page, so every tab index has one.
 */
class HomePagerAdapter(
    private val fragment: NewsfeedContainerFragmentV2,
    private val tabs: List<String>
) : NewsfeedPagerAdapter.FragmentProvider {

    override fun getCount(): Int = tabs.size

    /**
     * A position at or beyond tabs.size throws IndexOutOfBoundsException, so the pager may only
     * ask for indices below getCount().
     */
    override fun getFragment(position: Int): Fragment = when (tabs[position]) {
        "newsfeed" -> feed(HomeScreenType.NewsFeed)
        "qna" -> feed(HomeScreenType.QnA)
        // The education page sits inside the tabs, so its own toolbar is hidden.
        "education" -> EducationFragment().apply {
            arguments = Bundle().apply { putBoolean("ExtrasShowToolbar", false) }
        }
        "benefits" -> RxClubFragment()
        "cpd_modules" -> CpdModuleListFragment()
        else -> Fragment()
    }

    private fun feed(type: HomeScreenType) = NewsfeedFragment().apply {
        arguments = Bundle().apply {
            putString("ExtraNewsFeed", type.value)
            // The groups are the newsfeed page's (its group button, its group filter): only it opens their list.
            putBoolean("ExtrasGroupSelector", type == HomeScreenType.NewsFeed && fragment.arguments?.getBoolean("ExtrasGroupSelector", false) ?: false)
        }
    }
}
