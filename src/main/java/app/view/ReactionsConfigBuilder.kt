package app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * Collects the popup's settings before ReactionsConfig is made; unset values keep these defaults.
 */
class ReactionsConfigBuilder(val context: Context) {
    var reactions: List<Reaction> = emptyList()
    var cornerRadius: Float = 90f
    var reactionSize: Int = 64
    var reactionPadding: Int = 16
    var marginStart: Int = 16
    var marginEnd: Int = 16
    var marginTop: Int = 16
    var textColor: Int = Color.WHITE
    var shadowColor: Int = Color.GRAY
    var alpha: Int = 255
    var labels: ReactionLabels? = null
    var background: Drawable? = null
    var textShadowColor: Int = Color.BLACK
    var textSize: Float = 0f
    var typeface: Typeface? = null
}
