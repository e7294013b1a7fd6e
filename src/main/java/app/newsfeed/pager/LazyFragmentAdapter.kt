/*
 * Lets a ViewPager2 take its page count and pages from a replaceable provider and keeps each
 * created page by position.
 */
package app.newsfeed.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.normezo.view.activity.BaseActivity
import app.countries.FlashFragment
import java.util.HashMap

class LazyFragmentAdapter(f: BaseActivity) : FragmentStateAdapter(f) {

    var provider: FragmentProvider? = null

    val fragments = HashMap<Int, Fragment>()

    override fun getItemCount(): Int {
        // With no provider set, the pager shows no pages.
        return provider?.getCount() ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = provider?.getItem(position) ?: Fragment()
        // A later creation for the same position replaces the stored fragment.
        fragments[position] = fragment

        return fragment
    }

    interface FragmentProvider {
        fun getCount(): Int
        fun getItem(position: Int): FlashFragment
    }
}
