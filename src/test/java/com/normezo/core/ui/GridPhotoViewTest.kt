/*
 * Checks at xhdpi density that the "more photos" overlay inside GridPhotoView, its fifth child,
 * draws its text at 16sp.
 */
package com.normezo.core.ui

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class GridPhotoViewTest {

    @Test
    fun theMorePhotosOverlayShowsItsTextAt16sp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 4 is where the overlay is expected; the cast fails if that child is not a
        // TextView.
        val overlay = GridPhotoView(activity, null).getChildAt(4) as TextView
        // At xhdpi the density is 2, so with a font scale of 1 this gives 32px; the 0.5 tolerance
        // absorbs rounding.
        val sixteenSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, activity.resources.displayMetrics)
        assertEquals(sixteenSp, overlay.textSize, 0.5f)
    }
}
