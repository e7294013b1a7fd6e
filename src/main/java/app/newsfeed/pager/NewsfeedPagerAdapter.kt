/*
 * Gives the newsfeed pager its page count and fragments from a provider set after construction,
 * and records each fragment it hands out by position.
 */
package app.newsfeed.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import java.util.HashMap

class NewsfeedPagerAdapter(fragment: NewsfeedContainerFragmentV2) : FragmentStateAdapter(fragment) {

    var provider: FragmentProvider? = null

    val fragments = HashMap<Int, Fragment>()

    override fun getItemCount(): Int {
        return provider?.getCount() ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Without a provider a blank Fragment is returned, and the map keeps only the latest
        // fragment for each position.
        val fragment = provider?.getFragment(position) ?: Fragment()
        fragments[position] = fragment

        return fragment
    }

    interface FragmentProvider {
        fun getCount(): Int
        fun getFragment(position: Int): Fragment
    }
}
