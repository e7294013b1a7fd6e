/*
 * Supplies a fixed set of three intro pages to a ViewPager2. Each position builds a FlashFragment
 * whose arguments carry the title and message strings for that page, resolved through the
 * activity. setCountry stores a country and tells the pager to rebind.
 */
package com.normezo.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.countries.FlashFragment
import com.normezo.R
import com.peldalix.normezo.entity.http.response.country.Country

/**
 * The initial screen's introduction pages: one FlashFragment per title and message, the same
 * pages the getting-started screen shows.
 */
class InitialPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Each pair is a title resource followed by its message resource, and the list order is the
     * page order.
     */
    private val pages = listOf(
        R.string.getting_started_title_stay_up_to_date to R.string.getting_started_message_stay_up_to_date,
        R.string.getting_started_title_broaden_your_knowledge to R.string.getting_started_message_broaden_your_knowledge,
        R.string.getting_started_title_connecting_pharmacy_professionals to R.string.getting_started_message_pharmacy_professionals
    )

    /** The country the pages are shown for (the one cached when the screen opens). */
    var country: Country? = null
        /**
         * Private setter, so the only way in from outside is setCountry, which also notifies the
         * pager.
         */
        private set

    fun setCountry(country: Country) {
        this.country = country
        notifyDataSetChanged()
    }

    /**
     * Always 3, whatever country is set.
     */
    override fun getItemCount(): Int = pages.size

    /**
     * Resolves the strings when the fragment is created, so each page gets text in the activity's
     * current locale. The fragment reads them under the two Extras keys.
     */
    override fun createFragment(position: Int): Fragment {
        val (title, message) = pages[position]
        return FlashFragment().apply {
            arguments = Bundle().apply {
                putString("ExtrasGettingStartedTitle", this@InitialPagerAdapter.activity.getString(title))
                putString("ExtrasGettingStartedMessage", this@InitialPagerAdapter.activity.getString(message))
            }
        }
    }
}
