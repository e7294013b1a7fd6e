/*
 * Unit-tests ReactionsBuilder and ReactionTouchListener on a bare Activity, with a Recorder
 * listener that logs every reaction reported and counts dismissals. One test calls the builder's
 * selection function directly with popup positions. The other sends a down and an up to a touch
 * listener whose popup never opens.
 */
package reactions

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.model.enums.ReactionType
import app.view.ReactionTouchListener
import com.normezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reaction picker of a react button, as the post rows build it: a reaction picked reports its
 * label, icon and type; a plain tap reports a dismissal (the row then toggles its like).
 */
@RunWith(RobolectricTestRunner::class)
class ReactionPickerTest {

    /**
     * Recorder keeps every selected triple in order and counts onDismissed calls; it ignores
     * visibility changes.
     */
    private class Recorder : ReactionsBuilder.ReactionsListener {
        val selected = ArrayList<Triple<String, Int, ReactionType>>()
        var dismissed = 0
        override fun onReactionSelected(reaction: Triple<String, Int, ReactionType>) {
            selected.add(reaction)
        }

        override fun onVisibilityChanged(visible: Boolean) {}
        override fun onDismissed() {
            dismissed++
        }
    }

    @Test
    fun pickingAReactionReportsItsLabelIconAndType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorder = Recorder()
        val builder = ReactionsBuilder(activity, recorder)
        // createAdapter() yields a function of the popup position whose result is true for the
        // position picked below.
        val select = builder.createAdapter()

        // Position 1 is the second reaction of the popup: love.
        assertTrue(select(1))
        assertEquals(Triple("Love", R.drawable.ic_emoji_love, ReactionType.LOVE), recorder.selected.single())
        // A negative position is no choice and reports nothing.
        select(-1)
        assertEquals(1, recorder.selected.size)
    }

    @Test
    fun aTapWithoutThePopupIsADismissal() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorder = Recorder()
        val builder = ReactionsBuilder(activity, recorder)
        // The listener gets the popup from build(), the selection function, and dismiss and toggle
        // callbacks that wrap the same builder, so all reports reach the recorder.
        val picker = ReactionTouchListener(
            activity, builder.build(), builder.createAdapter(), DismissCallback(builder), ToggleCallback(builder)
        )
        val button = View(activity)
        val now = SystemClock.uptimeMillis()
        // A down and then an up 50 ms later at the same point, with no long press in between, so
        // the popup never opens.
        picker.onTouch(button, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        picker.onTouch(button, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))

        // The tap must report exactly one dismissal and no selection.
        assertEquals(1, recorder.dismissed)
        assertTrue(recorder.selected.isEmpty())
    }
}
