/*
 * Starts the stub server, builds the launcher activity under Robolectric and polls the main looper
 * until it starts another activity. That intent then builds the routed activity, whose visible
 * texts are printed. The stub server is stopped in the finally block even when a step throws.
 */
package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.normezo.view.activity.RouterActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`): does the host's part only (the
 * application from the manifest, the launcher started), then prints where the launcher routes
 * and the texts the routed screen shows. Not an assertion: StartTest checks the route.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        try {
            val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
            var next = shadowOf(router).nextStartedActivity
            val end = System.currentTimeMillis() + 10_000
            // Each pass runs queued main-looper work and sleeps 50 ms so that work on other
            // threads can post back. After 10 000 ms next stays null and only the launcher line
            // prints.
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
                next = shadowOf(router).nextStartedActivity
            }
            println("launcher: ${router.javaClass.name} -> ${next?.component?.className}")
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The screen is built with the same intent the launcher sent, so its extras reach
                // it.
                val screen = Robolectric.buildActivity(type, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                texts(screen.window.decorView).forEach { println("  $it") }
            }
        } finally {
            StubServer.stop()
        }
    }

    /**
     * Walks depth first in child order. A hidden view drops its whole subtree, and blank texts are
     * skipped.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
