/*
 * Shows a reaction count as text next to reaction icons. Each addReactionIcon call appends one
 * more icon to countLayout, sized from a dimension resource.
 */
package com.normezo.appui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import ui.binding.ReactionContentBinding
import com.normezo.R
import kotlin.math.roundToInt

class ReactionCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: ReactionContentBinding

    init {
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), com.normezo.R.layout.layout_reaction_count, this, true)
    }

    fun setTextCount(count: String) {
        binding.countView.text = count
    }

    companion object {
        /**
         * Nothing removes earlier icons, so calling this again for the same view keeps adding
         * ImageViews next to the ones already there.
         */
        fun addReactionIcon(reactionCountView: ReactionCountView, @DrawableRes resId: Int) {
            // getDimension returns pixels for the current density; rounding gives the square size
            // used for both width and height.
            val scaledSize = reactionCountView.context.resources.getDimension(R.dimen.reactions_item_count_size).roundToInt()
            val layoutParams = FrameLayout.LayoutParams(scaledSize, scaledSize)

            ImageView(reactionCountView.context).apply {
                this.layoutParams = layoutParams

                // setPadding takes raw pixels, so this is 4 px of right padding at every screen
                // density, not 4 dp.
                val padding = 4
                setPadding(0, 0, padding, 0)
                setImageResource(resId)
                reactionCountView.binding.countLayout.addView(this)
            }
        }
    }
}
