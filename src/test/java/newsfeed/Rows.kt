package newsfeed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppState
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.SignedInApp.until
import start.tap
import java.time.Duration

/** The list row showing [text]: each list on screen scrolled to each position, as a user scrolls. */
internal fun row(activity: Activity, text: String): View {
    fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
    fun at(list: RecyclerView, position: Int): View? = scrolledTo(list, position)?.takeIf { holds(it, text) }
    var row: View? = null
    until("a row showing $text") {
        row = lists(activity.window.decorView).firstNotNullOfOrNull { l -> (0 until (l.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { at(l, it) } }
        row != null
    }
    return row!!
}

/** The row at [position] of [list], once the list is scrolled to it and laid out; null while it has none there. */
internal fun scrolledTo(list: RecyclerView, position: Int): View? {
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    return list.findViewHolderForAdapterPosition(position)?.itemView
}

private fun holds(v: View, text: String): Boolean =
    (v is TextView && v.text.contains(text)) || (v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) })

/** The location picker that [from] started with [request]: [place] tapped [taps] times (ticked, unticked, ...), then Done, which hands the pick back to [from]. */
internal fun pickPlace(from: Activity, request: Intent, place: String, taps: Int = 1) {
    val places = Robolectric.buildActivity(JobFilterItemActivity::class.java, request).setup().get()
    repeat(taps) { tap(row(places, place).findViewById(R.id.cbMain)) }
    AppState.lastTimestamp = 0 // as in a fresh process (other tests' taps), then the user takes a second
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    shadowOf(places).clickMenuItem(R.id.action_done)
    shadowOf(from).receiveResult(request, shadowOf(places).resultCode, shadowOf(places).resultIntent)
}
