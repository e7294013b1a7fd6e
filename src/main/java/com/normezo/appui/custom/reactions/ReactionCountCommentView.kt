/*
 * Inflates the count layout into this frame layout and lets callers set the text in its countText
 * view.
 */
package com.normezo.appui.custom.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ui.binding.CountLayoutBinding

class ReactionCountCommentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: CountLayoutBinding

    init {

        val layoutInflater = LayoutInflater.from(context)
        binding = CountLayoutBinding.inflate(layoutInflater, this, true)
    }

    /**
     * The string is shown as given, with no number formatting here.
     */
    fun setTextCount(count: String) {

        binding.countText.text = count
    }



    companion object {

        const val DEFAULT_COUNT = 0
    }
}
