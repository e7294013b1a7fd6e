package viewutils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** [value] dp in pixels on [context]'s display. */
fun dp(value: Float, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).roundToInt()
