package modules

import androidx.fragment.app.Fragment

/**
 * The fragment module: it holds the fragment that a fragment component (ActivityComponent.plus)
 * injects, as ActivityModule holds the activity.
 */
class FragmentModule(@JvmField val fragment: Fragment? = null)
