package com.normezo.appui.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.normezo.R

/**
 * Header with a chip list that the chevron expands. The label counts the tags once setTags has
 * run.
 */
class Tags : RelativeLayout, Chevron.ExpandListener {

    var label: String = ""
    @JvmField
    var listener: TagsListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Tags, 0, 0)
        var icon: Drawable? = null
        try {
            val iconId = attributes.getResourceId(1, 0)
            if (iconId != 0) {
                icon = ContextCompat.getDrawable(context, iconId)
            }
            label = attributes.getString(2) ?: ""
            // These properties are declared further down, so their initialisers run before this
            // constructor body, and the values assigned here are kept.
            pluralLabel = attributes.getString(4) ?: ""
            editLabel = attributes.getString(3) ?: ""
            enableEditLabel = attributes.getBoolean(0, true)
        } finally {
            attributes.recycle()
        }
        
        LayoutInflater.from(context).inflate(R.layout.layout_tags, this, true)

        icon?.apply {
            findViewById<ImageView>(R.id.iv_add_tags)!!.setImageDrawable(this)
        }

        findViewById<TextView>(R.id.tv_label)!!.text = label
        findViewById<Chevron>(R.id.chevron)!!.listener = this
        findViewById<ConstraintLayout>(R.id.cl_tags)!!.setOnClickListener { listener?.onEditClicked(this) }
    }

    var pluralLabel: String = ""
    var editLabel: String = ""
    var enableEditLabel: Boolean = true

    override fun onExpandChanged(chevron: Chevron, isExpanded: Boolean) {
        findViewById<ChipGroup>(R.id.cg_tags)!!.visibility = if (isExpanded) VISIBLE else GONE
        listener?.onExpandedChanged(isExpanded)
    }

    /**
     * Chips are appended to the existing ones, so call clearTags first to replace the set. The
     * count in the label covers only this call's list.
     */
    fun setTags(tags: ArrayList<String>) {
        for (tag in tags) {
            val chip = LayoutInflater.from(context).inflate(
                R.layout.layout_tag_item,
                findViewById<ChipGroup>(R.id.cg_tags),
                false
            ) as Chip
            chip.text = tag
            findViewById<ChipGroup>(R.id.cg_tags)!!.addView(chip)
        }

        val labelName =
            if (enableEditLabel) {
                editLabel
            } else {
                // The plural label is used only for more than one tag, so a single tag keeps the
                // singular label.
                if (tags.size > 1) pluralLabel else label
            }

        findViewById<TextView>(R.id.tv_label)!!.text = if (tags.isNotEmpty()) {
            "$labelName (${tags.size})"
        } else {
            labelName
        }

        findViewById<Chevron>(R.id.chevron)!!.visibility = if (tags.isEmpty()) GONE else VISIBLE
        // A non-empty list always expands the chips. An empty list hides the chevron.
        findViewById<Chevron>(R.id.chevron)!!.expanded = tags.isNotEmpty()
    }

    fun clearTags() {
        findViewById<ChipGroup>(R.id.cg_tags)!!.removeAllViews()
        findViewById<TextView>(R.id.tv_label)!!.text = label
        findViewById<Chevron>(R.id.chevron)!!.visibility = GONE
    }

    fun setExpanded(expanded: Boolean) {
        findViewById<ChipGroup>(R.id.cg_tags)!!.visibility = if (expanded) VISIBLE else GONE
    }

    interface TagsListener {
        fun onEditClicked(tags: Tags)
        fun onExpandedChanged(expanded: Boolean)
    }

    /** Read by the shrinker-merged click routers when they take this view as their target. */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
