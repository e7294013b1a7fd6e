/*
 * Feeds a ViewPager with tabs whose count, titles and fragments all come from a TabProvider, and
 * shows nothing until one is set. Each fragment created is stored by position in fragments.
 */
package app.newsfeed4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The one-argument FragmentPagerAdapter constructor keeps the legacy behavior, in which pages are
 * told about visibility through setUserVisibleHint rather than through lifecycle states.
 */
class FragmentTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var provider: TabProvider? = null

    val fragments = hashMapOf<Int, Fragment>()

    override fun getCount(): Int {
        return provider?.count ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return provider?.getPageTitle(position)
    }

    override fun getItem(position: Int): Fragment {
        // A blank Fragment stands in when no provider is set. getCount is then 0, though, so the
        // pager does not ask for pages in that state.
        val fragment = provider?.getFragment(position) ?: Fragment()
        fragments[position] = fragment
        return fragment
    }

    interface TabProvider {
        val count: Int
        fun getPageTitle(position: Int): String
        fun getFragment(position: Int): Fragment
    }

}
