package com.normezo.appui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.normezo.R
import ui.binding.ToggleButtonBinding

/**
 * Button that switches text, colours, tint and icon between an off state and an on state. Every
 * resource id of 0 means keep the current look.
 */
class ToggleButton(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val textColorOn: Int
    private val textColorOff: Int

    private val iconOnResId: Int
    private val iconOffResId: Int

    private val backgroundTintOff: Int
    private val backgroundTintOn: Int

    private val iconTintOff: Int
    private val iconTintOn: Int

    private val outlineTintOff: Int
    private val outlineTintOn: Int
    
    private val binding: ToggleButtonBinding
    
    private var textOff: String = ""
    private var textOn: String = ""

    @JvmField
    var toggled: Boolean = false
    @JvmField
    var toggleable: Boolean = true

    @JvmField
    var listener: ToggleListener? = null

    init {
        binding = ToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ToggleButton, 0, 0)
        try {
            // The text colour falls back to color_primary rather than 0, so the initial
            // setTextColor always has a valid resource.
            textColorOff = attributes.getResourceId(9, R.color.color_primary)
            textColorOn = attributes.getResourceId(10, R.color.color_primary)

            val textId = attributes.getResourceId(8, 0)
            val textEnabledId = attributes.getResourceId(11, 0)

            iconOffResId = attributes.getResourceId(0, 0)
            iconOnResId = attributes.getResourceId(1, 0)

            backgroundTintOff = attributes.getResourceId(6, R.color.color_primary)
            backgroundTintOn = attributes.getResourceId(7, R.color.color_primary)

            iconTintOff = attributes.getResourceId(4, R.color.winter_white)
            iconTintOn = attributes.getResourceId(5, R.color.winter_white)

            outlineTintOff = attributes.getResourceId(2, 0)
            outlineTintOn = attributes.getResourceId(3, 0)

            // The class field defaults to true, but without the attribute this sets it to false,
            // so taps only notify the listener.
            toggleable = attributes.getBoolean(12, false)

            if (textId != 0) textOff = context.getString(textId)
            if (textEnabledId != 0) textOn = context.getString(textEnabledId)
        } finally {
            attributes.recycle()
        }

        // The view always starts in the off state. Setting toggled directly does not restyle it,
        // while updateViews does.
        binding.tvAction.text = textOff
        binding.tvAction.setTextColor(ContextCompat.getColor(context, textColorOff))
        if (backgroundTintOff != 0) binding.rlOutlineBackground.background.setTint(ContextCompat.getColor(context, backgroundTintOff))
        if (iconTintOff != 0) binding.rlFillBackground.imageTintList = ContextCompat.getColorStateList(context, iconTintOff)
        if (iconOffResId != 0) binding.ivAction.setImageDrawable(ContextCompat.getDrawable(context, iconOffResId))
        if (outlineTintOff != 0) binding.ivAction.imageTintList = ContextCompat.getColorStateList(context, outlineTintOff)

        binding.rlFillBackground.setOnClickListener {
            if (toggleable) {
                updateViews(!toggled)
            }
            // This is called even when the button is not toggleable, passing the state that has
            // not changed.
            listener?.onToggled(toggled)
        }
    }

    fun updateViews(toggle: Boolean) {
        toggled = toggle
        if (toggle) {
            binding.tvAction.text = textOn
            if (textColorOn != 0) binding.tvAction.setTextColor(ContextCompat.getColor(context, textColorOn))
            if (backgroundTintOn != 0) binding.rlOutlineBackground.background.setTint(ContextCompat.getColor(context, backgroundTintOn))
            if (iconTintOn != 0) binding.rlFillBackground.imageTintList = ContextCompat.getColorStateList(context, iconTintOn)
            if (outlineTintOn != 0) binding.ivAction.imageTintList = ContextCompat.getColorStateList(context, outlineTintOn)
            // The drawable is set after the tint here, but before it in the off branch. The tint
            // list applies to the ImageView, so the order makes no difference.
            if (iconOnResId != 0) binding.ivAction.setImageDrawable(ContextCompat.getDrawable(context, iconOnResId))
        } else {
            binding.tvAction.text = textOff
            if (textColorOff != 0) binding.tvAction.setTextColor(ContextCompat.getColorStateList(context, textColorOff))
            if (backgroundTintOff != 0) binding.rlOutlineBackground.background.setTint(ContextCompat.getColor(context, backgroundTintOff))
            if (iconTintOff != 0) binding.rlFillBackground.imageTintList = ContextCompat.getColorStateList(context, iconTintOff)
            if (outlineTintOff != 0) binding.ivAction.imageTintList = ContextCompat.getColorStateList(context, outlineTintOff)
            if (iconOffResId != 0) binding.ivAction.setImageDrawable(ContextCompat.getDrawable(context, iconOffResId))
        }
    }

    /**
     * Applies to the clickable background and not to this view, which is the one that receives
     * taps.
     */
    fun setContentDescription(id: String) {
        binding.rlFillBackground.contentDescription = id
    }

    /**
     * Interface to handle Toggle Callback
     */
    interface ToggleListener {
        // On Toggle
        fun onToggled(toggled: Boolean)
    }

    /** Read by the shrinker-merged click routers when they take this view as their target. */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
