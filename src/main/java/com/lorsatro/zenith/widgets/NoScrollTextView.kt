package com.lorsatro.zenith.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A [TextView] that ignores scroll requests.
 */
@SuppressLint("AppCompatCustomView")
class NoScrollTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    /**
     * Every scrollTo call, including the ones TextView makes itself to follow the cursor or
     * selection, does nothing, so the text never moves.
     */
    @Override
    override fun scrollTo(x: Int, y: Int) {
        // overriding functionality and disallow TextView from scrolling.
    }
}
