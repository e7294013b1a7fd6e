package app.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * What the reaction popup draws: the reactions, the rounded panel behind them and the label.
 */
class ReactionsConfig(
    val reactions: List<Reaction>,
    val cornerRadius: Float,
    val reactionSize: Int,
    val reactionPadding: Int,
    val marginStart: Int,
    val marginEnd: Int,
    val marginTop: Int,
    val fillColor: Int,
    val strokeColor: Int,
    val alpha: Int,
    val labels: ReactionLabels?,
    val textBackground: Drawable,
    val textColor: Int,
    val textHorizontalPadding: Int,
    val textVerticalPadding: Int,
    val textSize: Float,
    val typeface: Typeface?
)
