package app.members

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.about.AboutFragment
import app.groupmembers.GroupMembersFragment

/**
 * Builds the group screen tabs: position 0 is the member list, 1 is the about page, any other
 * position gets a member list with no arguments. count alone decides how many tabs exist.
 */
class GroupPagerAdapter(
    fm: FragmentManager?, // int value to change a how many tab in pager
    private val count: Int,
    private var groupId: Int,
    private var accessCode: String,
    private var about: String,
    private var contact: String,
    private var schedule: String,
    private var address: String,
    private var website: String
) : FragmentPagerAdapter(fm!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    // This method will get you the Fragment Item [position]
    override fun getItem(position: Int): Fragment {

        // A new fragment is built per call; the pager calls this only when it has no fragment for
        // that position yet.
        val fragment: Fragment


        // switch is used to open specif fragment on specific position
        when (position) {
            0 -> {
                fragment = GroupMembersFragment()

                // Open GroupMembersFragment when pos is 0
                val args = Bundle()
                // Keys must match what GroupMembersFragment reads; renaming either side silently
                // leaves it without its group.
                args.putInt("ExtrasID", groupId)
                args.putString("ExtrasAccessCode", accessCode)

                // Set Arguments to fragment
                fragment.arguments = args
            }
            1 -> {
                // Open AboutFragment when pos is 1
                fragment = AboutFragment()

                // Add data to bundle
                val args = Bundle()
                // Keys must match what AboutFragment reads.
                args.putString("ExtrasAbout", about)
                args.putString("ExtrasContact", contact)
                args.putString("ExtrasSchedule", schedule)
                args.putString("ExtrasAddress", address)
                args.putString("ExtrasWebsite", website)

                // Set Arguments to fragment
                fragment.arguments = args
            }

            else -> { // Open GroupMembersFragment without arguments
                fragment = GroupMembersFragment()
            }
        }
        return fragment
    }

    // Saved state is deliberately not restored
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit

    // return the number of tabs
    override fun getCount(): Int {
        return count
    }
}
