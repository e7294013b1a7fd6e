package viewutils

import android.content.Context
import app.media2.NumberFormatter
import kotlin.math.roundToInt

/** [value] dp in pixels, as the app's NumberFormatter.dpToPx converts it. */
@Suppress("UNUSED_PARAMETER")
fun dp(value: Float, context: Context): Int = NumberFormatter.dpToPx(value.roundToInt())
