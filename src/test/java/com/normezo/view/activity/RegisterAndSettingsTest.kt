/*
 * Builds RegisterActivity and SettingsActivity fresh through Robolectric. The first test types a
 * password, taps the show toggle, checks its label and the field's input type, then presses back.
 * The second test lays out the settings list and taps its row at index 1.
 */
package com.normezo.view.activity

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.v5.screens.initial.InitialActivity
import com.normezo.v5.screens.settings.password.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.tap
import start.type

/** The older revision's sign-up page and settings list. */
@RunWith(RobolectricTestRunner::class)
class RegisterAndSettingsTest {

    @Test
    fun `the password toggle shows the typed password, and back returns to the landing screen`() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val toggle = screen.findViewById<TextView>(R.id.tvPasswordToggle)
        type(screen.findViewById<EditText>(R.id.etPassword), "secret12")
        // Text is typed first because the toggle is expected to show only once the field has
        // content.
        assertTrue(toggle.isShown)
        tap(toggle)
        assertEquals(screen.getString(R.string.password_toggle_hide), toggle.text.toString())
        // The visible-password variation is tested as a bit of inputType, because the field keeps
        // its text class bits alongside it.
        assertTrue(screen.findViewById<EditText>(R.id.etPassword).inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD != 0)
        screen.onBackPressed()
        assertEquals(InitialActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun `a settings row opens the screen it names`() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rvSettings)
        // Without measure and layout the RecyclerView creates no view holders, and the lookup
        // below would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(3, rows.adapter?.itemCount)
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
