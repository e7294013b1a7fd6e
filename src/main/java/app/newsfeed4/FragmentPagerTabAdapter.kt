/*
 * Feeds a ViewPager with pages from a pluggable FragmentProvider and records each page it creates
 * by position. With no provider the pager is empty. Once a provider is set the count is fixed, and
 * each page comes from the provider, or a blank Fragment when the provider is missing.
 */
package app.newsfeed4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected page reach the resumed state; the
 * other pages stay at started.
 */
class FragmentPagerTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var provider: FragmentProvider? = null

    /**
     * Filled only in getItem. FragmentPagerAdapter calls getItem only when the FragmentManager
     * holds no fragment for that position, so pages the manager restores by itself never appear
     * here.
     */
    val fragments = hashMapOf<Int, Fragment>()

    override fun getCount(): Int {
        val provider = provider ?: return 0
        provider.getCount()
        // the pager always shows five pages once a provider is set
        return 5
    }

    override fun getItem(position: Int): Fragment {
        val fragment = provider?.getFragment(position) ?: Fragment()
        fragments[position] = fragment
        return fragment
    }

    /**
     * Returns null for any position whose page this adapter has not created.
     */
    fun getCachedFragment(position: Int): Fragment? = if (fragments.containsKey(position)) fragments[position] else null

    /** The page made for [position], if it was made. */
    fun getFragment(position: Int): Fragment? = getCachedFragment(position)

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    interface FragmentProvider {
        fun getFragment(position: Int): Fragment
        fun getCount()
    }

}
