/*
 * A reaction button with an icon and a label. updateReaction switches between the selected look
 * (the given icon and text in the primary color) and the default look (defaultReactionRes and
 * defaultText in black). `reacted` records the last state it was given.
 */
package com.normezo.appui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ui.binding.ReactionBinding
import com.normezo.R

class ReactionButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ReactionBinding

    var reacted: Boolean = false

    /**
     * Used, together with defaultText, whenever updateReaction is called with selected false, so
     * both should be set before the first deselect or reset.
     */
    var defaultReactionRes: Int = 0
    var defaultText: String = ""

    init {
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), com.normezo.R.layout.layout_reaction_button, this, true)
    }

    private fun setReactionRes(@DrawableRes res: Int) {
        binding.icon.setImageResource(res)
    }

    private fun setReactionText(text: String) {
        binding.label.text = text
    }

    private fun setReactionTextColor(@ColorInt color: Int) {
        binding.label.setTextColor(color)
    }

    /**
     * When selected, a null icon or text keeps whatever is currently shown. When not selected,
     * both arguments are ignored and the defaults are used.
     */
    fun updateReaction(@DrawableRes reactionRes: Int?, text: String?, selected: Boolean) {
        if (selected) {
            if (reactionRes != null) setReactionRes(reactionRes)
            if (text != null) setReactionText(text)
            setReactionTextColor(ContextCompat.getColor(context, R.color.color_primary))
        } else {
            setReactionRes(defaultReactionRes)
            setReactionText(defaultText)
            setReactionTextColor(ContextCompat.getColor(context, R.color.void_black))
        }
        this.reacted = selected
    }

    fun setReactionTextVisibility(visible: Boolean) {
        binding.label.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Passes nulls with selected false, which restores the defaults and sets reacted to false.
         */
        fun reset(reactionButton: ReactionButton) {
            reactionButton.updateReaction(null, null, false)
        }
    }
}
