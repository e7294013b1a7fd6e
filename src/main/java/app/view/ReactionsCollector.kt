package app.view

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Turns drawable ids into reactions, in the order they are added.
 */
class ReactionsCollector(
    private val context: Context,
    private val scaleType: ImageView.ScaleType,
    private val reactions: MutableList<Reaction>
) {
    fun add(resId: () -> Int) {
        val drawable = ContextCompat.getDrawable(context, resId())
            ?: throw IllegalArgumentException("No drawable for reaction")
        reactions.add(Reaction(drawable, scaleType))
    }
}
