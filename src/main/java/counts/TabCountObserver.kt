/*
 * Shows counts on the main screen's tabs. For each (tab index, count) pair, it writes the count to
 * every BadgeView among the direct children of that tab's custom view.
 */
package counts

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.normezo.R
import com.normezo.v5.screens.main.MainActivity
import com.normezo.view.widget.BadgeView

/**
 * The tab-count observer of the older main screen (kind 4: MainActivity's updatesViewModel.tabCounts).
 * A value is (tab index, count): the badge that setupBadge put on that tab shows the count, or hides
 * at zero.
 */
class TabCountObserver(private val kind: Int, private val target: Any) : Observer<Pair<Int, Int>> {
    override fun onChanged(value: Pair<Int, Int>?) {
        // Only kind 4 acts, and a null pair is ignored.
        if (kind != 4 || value == null) return
        val activity = target as MainActivity
        // Returns quietly if the TabLayout is missing, the index is out of range, or the tab's
        // custom view is not a ViewGroup; for example, (2, 5) sets the badges of tab 2 to 5.
        val tabView = activity.findViewById<TabLayout>(R.id.tlMain)?.getTabAt(value.first)?.customView as? ViewGroup ?: return
        for (i in 0 until tabView.childCount) {
            val badge = tabView.getChildAt(i) as? BadgeView ?: continue
            badge.text = value.second.toString()
            // A zero or negative count hides the badge with GONE, so it takes no space; shown
            // records that choice.
            badge.shown = value.second > 0
            badge.visibility = if (badge.shown) View.VISIBLE else View.GONE
        }
    }
}
