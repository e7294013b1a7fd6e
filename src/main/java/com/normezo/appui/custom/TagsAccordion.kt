package com.normezo.appui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.normezo.R

/**
 * Accordion row whose chevron toggles the expandable area and reports the new state to the
 * listener.
 */
class TagsAccordion : RelativeLayout, Chevron.ExpandListener {

    @JvmField
    var listener: AccordionListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.TagsAccordion, 0, 0).recycle()
        LayoutInflater.from(context).inflate(
            R.layout.layout_tags_accordion,
            this,
            true
        )
        findViewById<RelativeLayout>(R.id.rl_tags_bar)!!.setOnClickListener { listener?.onAccordionTapped() }
        findViewById<Chevron>(R.id.chevron_expand)!!.listener = this

        // These run before the property initialisers below, so they show the empty defaults. The
        // safe calls in the setters allow for views that are not yet inflated.
        findViewById<TextView>(R.id.tv_add_tags)!!.text = accordionLabel
        findViewById<TextView>(R.id.tv_tags)!!.text = content
    }

    var accordionLabel: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_add_tags)?.text = value
        }

    var content: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_tags)?.text = value
        }

    override fun onExpandChanged(chevron: Chevron, isExpanded: Boolean) {
        // The chevron is told its own state again so that it stays in step with the content's
        // visibility.
        findViewById<Chevron>(R.id.chevron_expand)!!.expanded = isExpanded
        findViewById<RelativeLayout>(R.id.rl_tags_expandable)!!.visibility = if (isExpanded) VISIBLE else GONE
        listener?.onAccordionToggled(this, isExpanded)
    }

    interface AccordionListener {
        fun onAccordionTapped()
        fun onAccordionToggled(view: View, isExpanded: Boolean)
    }

    /** Read by the shrinker-merged click routers when they take this view as their target. */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
