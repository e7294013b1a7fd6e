package app.media2

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import kotlinx.coroutines.CoroutineScope

import java.util.Locale
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * The app's small helpers (counts, dp, the view model's scope, the nav controller). The shrinker
 * had merged SDK internals into this class (Firebase database priority nodes, an ads transport
 * wait, coroutine sentinels, the image picker's thumbnail loader and their supertypes); no app
 * code calls them, so they are left out.
 */
class NumberFormatter {
    companion object {
        private val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var currentFragment: Fragment? = fragment

            // Each level is checked directly, then through H().x, before moving to V. The walk
            // ends when V is null.
            while (currentFragment != null) {
                if (currentFragment is NavHostFragment) {
                    return currentFragment.navController
                }

                val primaryNavigationFragment =
                    currentFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navController
                }

                currentFragment = currentFragment.parentFragment
            }

            // Used only after the whole chain held no NavHostFragment.
            fragment.view?.let {
                return Navigation.findNavController(it)
            }

            if (fragment is DialogFragment) {
                // A dialog's view can be unset, so its window's decor view is tried last.
                fragment.dialog?.window?.decorView?.let { return Navigation.findNavController(it) }
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }

        @JvmStatic
        fun formatCount(n: Int): String {
            val abbrevations = TreeMap<Int, String>()
            abbrevations[1000] = "k"
            abbrevations[1000000] = "M"
            // Values below 1000, including negatives, are returned unchanged. Every remaining n
            // therefore has a floor entry.
            if (n < 1000) return "" + n
            val e = abbrevations.floorEntry(n)
            val key = e?.key ?: 1
            val value = e?.value ?: ""
            // 1500 gives 1500/100 = 15, then 1.5 and "1.5k". 2,500,000 gives 2.5 and "2.5M".
            // Integer division truncates, so 1999 gives "1.9k", and 1000 gives "1.0k".
            return (n / (key / 10) / 10.0f).toString() + value
        }

        /** The screens call formatCount as format too. */
        @JvmStatic
        fun format(n: Int): String = formatCount(n)

        @JvmStatic
        fun dpToPx(i: Int): Int {
            // The system display density is used. For example, 16 at density 2.0 gives 32.0 before
            // rounding.
            return (i * Resources.getSystem().displayMetrics.density).roundToInt()
        }

        @JvmStatic
        fun collectSearchTexts(view: View): ArrayList<String> {
            val texts = ArrayList<String>()

            // Skip EditText views
            if (view is EditText) {
                return texts
            }

            if (view is TextView) {
                val text = view.text.toString()
                // Only texts of 1 to 99 characters are kept, lowercased with the default locale.
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }

            for (child in (view as? ViewGroup)?.children.orEmpty()) {
                texts.addAll(collectSearchTexts(child))
            }

            return texts
        }

        @JvmStatic
        fun getViewModelScope(vm: ViewModel): CoroutineScope {
            // The scope stored in the view model under JOB_KEY (the library's viewModelScope) is
            // reused, so one ViewModel keeps one scope.
            return vm.viewModelScope
        }

        /** The screens call getViewModelScope under these names too. */
        @JvmStatic
        fun viewModelScope(vm: ViewModel): CoroutineScope = getViewModelScope(vm)

        @JvmStatic
        fun coroutineScope(vm: ViewModel): CoroutineScope = getViewModelScope(vm)

        @JvmStatic
        fun anyStringContains(words: ArrayList<String>, searchTexts: ArrayList<String>): Boolean {
            // Stops at the first match. Empty lists give false.
            for (word in words) {
                for (searchText in searchTexts) {
                    if (word.contains(searchText)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
