package app.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * One entry of the reaction popup: its icon and how the icon is scaled in its cell.
 */
class Reaction(val image: Drawable, val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER)
