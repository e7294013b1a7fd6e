package app.media2

// SDK internals (Firebase, ads, coroutines) that the shrinker merged into NumberFormatter, under shrunk names. No app code calls them; moved here out of NumberFormatter so that it can compile; left out of the build.

import android.content.ContentUris
import android.content.Context

import android.provider.MediaStore

import android.widget.ImageView

import com.google.firebase.database.DatabaseException
import com.normezo.R

import cq.k1_2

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
