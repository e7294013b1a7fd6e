/*
 * Builds each ToggleButton from an attribute set that sets only toggleable and makes it the
 * activity's content. Every onToggled value is recorded in a list, so a test can tap the inner
 * fill background and compare what was reported.
 */
package com.normezo.appui.custom

import android.app.Activity
import com.normezo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.tap

@RunWith(RobolectricTestRunner::class)
class ToggleButtonTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * setContentView replaces the previous button, so only the most recently built button is
     * attached.
     */
    private fun button(toggleable: Boolean, heard: MutableList<Boolean>): ToggleButton {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.toggleable, toggleable.toString())
            .build()
        // Each button stands on the screen, where a finger taps it.
        return ToggleButton(activity, attrs).also { activity.setContentView(it) }.apply {
            listener = object : ToggleButton.ToggleListener {
                override fun onToggled(toggled: Boolean) { heard.add(toggled) }
            }
        }
    }

    @Test
    fun tapTogglesAToggleableButtonAndOnlyReportsOnAFixedOne() {
        val heard = ArrayList<Boolean>()
        val toggleable = button(true, heard)
        tap(toggleable.binding().rlFillBackground)
        tap(toggleable.binding().rlFillBackground)
        assertEquals(listOf(true, false), heard)

        heard.clear()
        val fixed = button(false, heard)
        tap(fixed.binding().rlFillBackground)
        assertEquals(listOf(false), heard)
        // A button built with toggleable false reports each tap as false and never flips its
        // state.
        assertEquals(false, fixed.toggled)
    }

    /**
     * Binds the generated view binding to the button's first child, which gives the test the same
     * inner views the button uses.
     */
    private fun ToggleButton.binding() = ui.binding.ToggleButtonBinding.bind(getChildAt(0))
}
