package app.media2

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.CloseableCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.firebase.database.DatabaseException
import com.normezo.R

import cq.k1_2
import kotlinx.coroutines.CoroutineScope

import gd.d_2
import gd.e_2
import gd.f_2
import gd.k_2
import gd.m_2
import gd.n_2
import gd.q

import h5.ViewTreeHelper

import ads.ar0
import ads.ct1
import ads.cu1
import ads.s31
import ads.wf0
import ads.xs1
import ads.yj0
import ads.yo0

import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import oa.t_2
import pa.ha_2
import va.o1

class NumberFormatter : ar0, t_2, o1 {
    companion object {
        private val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var currentFragment: Fragment? = fragment

            // Each level is checked directly, then through H().x, before moving to V. The walk
            // ends when V is null.
            while (currentFragment != null) {
                if (currentFragment is NavHostFragment) {
                    return currentFragment.y0 as NavController
                }

                val primaryNavigationFragment =
                    currentFragment.H().x
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.y0 as NavController
                }

                currentFragment = currentFragment.V
            }

            // Used only after the whole chain held no NavHostFragment.
            fragment.g0_3?.let {
                return e.a_2.f(it)
            }

            if (fragment is DialogFragment) {
                // A dialog's view can be unset, so its window's decor view is tried last.
                fragment.J0?.window?.decorView?.let { return e.a_2.f(it) }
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
            return mr.b_2.o(i * Resources.getSystem().displayMetrics.density)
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

            for (child in ViewTreeHelper.childrenOf(view)) {
                texts.addAll(collectSearchTexts(child))
            }

            return texts
        }

        @JvmStatic
        fun getViewModelScope(vm: ViewModel): CoroutineScope {
            val scope: CoroutineScope? =
                vm.a?.let {
                    // The existing scope stored under JOB_KEY is reused, so one ViewModel keeps
                    // one scope.
                    synchronized(it) {
                        vm.a.get(JOB_KEY) as CoroutineScope?
                    }
                }
            if (scope != null) {
                return scope
            }
            return vm.d(
                CloseableCoroutineScope(
                    k1_2(null).Q(
                        kotlinx.coroutines.Dispatchers.Main.x0()
                    )
                ), JOB_KEY
            ) as CoroutineScope
        }

        @JvmStatic
        fun isEmptyNode(m: m_2): Boolean {
            return m.m().isEmpty() && (m.isEmpty() ||
                    m is e_2 ||
                    m is q ||
                    m is d_2)
        }

        @JvmStatic
        fun loadThumbnail(item: a5.b_2, view: ImageView, mediaTypeFolder: Int) {
            val mGlide = com.bumptech.glide.c_2.e(view.context)
            var uri = item.z
            // A content URI is built from A and stored on the item, so later calls skip this step.
            if (uri == null) {
                uri = ContentUris.withAppendedId(
                    if (y4.b_2.c(item)) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.A
                )
                item.z = uri
            }
            // Folder type 1 uses the folder placeholder for both calls; any other value uses the
            // image placeholder.
            val requestManager = mGlide.o(uri)
                .L_2(
                    r3.g_2().w(
                        if (mediaTypeFolder == 1) R.drawable.ef_folder_placeholder
                        else R.drawable.ef_image_placeholder
                    )
                        .l(
                            if (mediaTypeFolder == 1) R.drawable.ef_folder_placeholder
                            else R.drawable.ef_image_placeholder
                        )
                )
                .c0(k3.d_2.b())
            requestManager
                .P(view)
        }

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

        @JvmStatic
        fun nodeFromValue(value: Any?): m_2 {
            var node: m_2 = n_2.a(value)
            // The Long value is rewrapped as a double in an e_2.
            if (node is k_2) {
                node =
                    e_2((node.value as Long).toDouble(), f_2.D)
            }
            // Any node failing isEmptyNode is rejected.
            if (!isEmptyNode(node)) {
                throw DatabaseException("Node" + " contains invalid priority: Must be a string, double, ServerValue, or null")
            }
            return node
        }

        @JvmField
        val REMOVED_TASK_SENTINEL = hq.q("REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY_SENTINEL = hq.q("CLOSED_EMPTY")

        @JvmField
        val sharedInstance = NumberFormatter()

        @JvmField
        val bufferPool = wf0(2)

        @JvmField
        val lockPool = s31()

        @JvmField
        val queueLimiter = yj0(3)

        @JvmField
        val firstInstance = NumberFormatter()

        @JvmField
        val secondInstance = NumberFormatter()

        @JvmStatic
        fun awaitTask(
            transport: Context,
            i: Int,
            mBackendName: String,
            loggerName: String,
            transportContext: xs1,
        ): cu1 {
            var transportResponse: cu1? = null
            val ctr = ct1(transport, i, mBackendName, loggerName, transportContext)

            try {
                // Waits at most 50 seconds. A timeout leaves the response null.
                transportResponse = ctr.d.poll(50000L, TimeUnit.MILLISECONDS) as cu1?
            } catch (e: InterruptedException) {
                // Interruption is reported with code 2009 and execution continues rather than
                // rethrowing.
                ctr.b(2009, ctr.g, e)
            }

            // Code 3004 is reported on every path, including timeout and interruption.
            ctr.b(3004, ctr.g, null)
            // xs1.e is set only when a response arrived: 3 when its B is 7, otherwise 2.
            if (transportResponse != null) if (transportResponse.B == 7) xs1.e = 3 else xs1.e =
                2
            // Never returns null. A missing response becomes cu1(null, 1, 1).
            if (transportResponse == null) transportResponse = cu1(null, 1, 1)
            return transportResponse
        }
    }

    override fun zza_3(): Int {
        return ha_2.A.zza().J().toInt()
    }

    override fun d_5(owner: Any?) {
        (owner as yo0).i()
    }
}
