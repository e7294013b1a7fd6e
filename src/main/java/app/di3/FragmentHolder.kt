package app.di3

import androidx.fragment.app.Fragment

/**
 * Module of a fragment's object graph: holds the fragment that the graph's providers hand out.
 */
class FragmentHolder(@JvmField val fragment: Fragment)
