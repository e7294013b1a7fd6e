/*
 * A header view that switches between two chevron icons. A tap does not change the state; it only
 * reports the opposite of the current `expanded` value to the listener. The owner then assigns
 * `expanded`, and its setter redraws the icon.
 */
package com.normezo.appui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.normezo.R
import ui.binding.LayoutChevronBinding

class Chevron : RelativeLayout {

    var binding: LayoutChevronBinding

    /**
     * The initial false value skips the setter, so the icon stays as the layout declares it until
     * the first assignment.
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            updateIcon(value)
        }

    var listener: ExpandListener? = null

    constructor(context: Context, attribs: AttributeSet) : super(context, attribs) {

        // The layout is inflated without attaching it and then added, so its root becomes this
        // view's only child.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_chevron, this, false)
        addView(root)

        // Throws when the layout has no iv_chevron child, which stops construction.
        val chevronIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_chevron)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_chevron))
        val layout = root as RelativeLayout
        binding = LayoutChevronBinding(layout, chevronIcon, layout)

        // The attributes are obtained and recycled without being read, so XML attributes on
        // Chevron have no effect.
        context.theme.obtainStyledAttributes(attribs, R.styleable.Chevron, DEFAULT_STYLE, DEFAULT_STYLE).recycle()

        (binding.rlChevron as RelativeLayout).setOnClickListener {
            // With no listener set, a tap changes nothing.
            listener?.onExpandChanged(this, !expanded)
        }
    }

    /**
     * true shows ic_expand_more and false shows ic_expand_less.
     */
    fun updateIcon(value: Boolean) {
        (binding.ivChevron as ImageView).setImageDrawable(if (value) ContextCompat.getDrawable(context, R.drawable.ic_expand_more_black_24dp) else ContextCompat.getDrawable(context, R.drawable.ic_expand_less_black_24dp))
    }

    interface ExpandListener {
        fun onExpandChanged(chevron: Chevron, value: Boolean)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
