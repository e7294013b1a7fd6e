/*
 * A tappable icon-and-label control that toggles a liked state, keeps a like count and reports
 * each change to a listener. Styled attributes supply the images, labels, colors, text size and
 * icon size. Setting isLiked repaints the icon and label. A click flips the state, adjusts the
 * count, plays a pop-in scale animation when liking, then notifies the listener. Touch handling is
 * done by hand, so the icon shrinks while pressed and a click fires only when the finger lifts
 * inside the view.
 */
package com.normezo.view.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.web.LikeAnimationListener
import com.normezo.R

class LikeButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    View.OnClickListener {

    private var likeLabel: String? = ""
    private var unlikeLabel: String? = ""
    private var animatorSet: AnimatorSet? = null

    /**
     * Setting this repaints the icon, tint, label color and text at once, but leaves likeCount and
     * the listener untouched.
     */
    var isLiked: Boolean = false
        set(mIsLiked) {
            field = mIsLiked
            iconView.setImageResource(if (field) likeImage else unlikeImage)
            val color = if (field) likedIconTint else unlikedIconTint
            iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            labelView.setTextColor(if (field) likedTextColor else unlikedTextColor)
            labelView.text = if (field) likeLabel else unlikeLabel
        }

    /**
     * Changed here only by onClick, by one per tap, and never left below zero there.
     */
    var likeCount: Long = 0

    private var likedTextColor: Int = 0
    private var unlikedTextColor: Int = 0

    private var unlikedIconTint: Int = 0
    private var likedIconTint: Int = 0

    private var likeImage: Int = 0
    private var unlikeImage: Int = 0

    private var likeListener: OnLikeChangeListener? = null

    lateinit var iconView: ImageView
    private lateinit var labelView: TextView

    private var labelTextSize: Int = 0
    private var iconSize: Float = 0.toFloat()


    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LikeButton,
            0, 0
        )
        try {
            // Attributes are read by index into the styleable array. Colors default to
            // color_primary for liked and void_black for unliked, the label size to 12 sp, and the
            // icon size to 0, which keeps the layout's own size.
            likeImage = typedArray.getResourceId(2, 0)
            unlikeImage = typedArray.getResourceId(7, 0)
            likeLabel = typedArray.getString(4)
            unlikeLabel = typedArray.getString(8)
            likedTextColor = typedArray.getColor(
                5,
                ContextCompat.getColor(context, R.color.color_primary)
            )
            unlikedTextColor = typedArray.getColor(
                9,
                ContextCompat.getColor(context, R.color.void_black)
            )
            likedIconTint = typedArray.getColor(
                1,
                ContextCompat.getColor(context, R.color.color_primary)
            )
            unlikedIconTint = typedArray.getColor(
                6,
                ContextCompat.getColor(context, R.color.void_black)
            )
            labelTextSize = typedArray.getInteger(0, 12)
            iconSize = typedArray.getDimensionPixelSize(3, 0).toFloat()
        } finally {
            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.widget_like_button, this)

        iconView = findViewById(R.id.ivLike)!!
        iconView.setImageResource(likeImage)

        labelView = findViewById(R.id.tvLike)!!
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize.toFloat())

        if (iconSize != 0f) {
            val iconLayoutParams = iconView.layoutParams
            iconLayoutParams.width = iconSize.toInt()
            iconLayoutParams.height = iconSize.toInt()
            iconView.layoutParams = iconLayoutParams
        }

        setOnClickListener(this)
    }

    fun setLikeToggle(mLikeInterface: OnLikeChangeListener) {
        this.likeListener = mLikeInterface
    }

    /**
     * These setters only store the value; the view shows it at the next isLiked assignment or
     * click.
     */
    fun setLikeImage(likeImage: Int) {
        this.likeImage = likeImage
    }

    fun setUnlikeImage(unlikeImage: Int) {
        this.unlikeImage = unlikeImage
    }

    fun setLikeLabel(likeLabel: String) {
        this.likeLabel = likeLabel
    }

    fun setUnlikeLabel(unlikeLabel: String) {
        this.unlikeLabel = unlikeLabel
    }

    override fun onClick(view: View) {

        if (!isLiked) {
            likeCount++
            isLiked = true
        } else {
            // Unliking at a count of 0 would give -1, so the count is clamped back to 0.
            likeCount--
            if (likeCount <= 0) {
                likeCount = 0
            }
            isLiked = false
        }
        iconView.setImageResource(if (isLiked) likeImage else unlikeImage)
        val color = if (isLiked) likedIconTint else unlikedIconTint
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        labelView.setTextColor(if (isLiked) likedTextColor else unlikedTextColor)
        labelView.text = if (isLiked) likeLabel else unlikeLabel

        // Listeners are removed before end so the previous animation's listener is not called when
        // that animation is forced to finish.
        animatorSet?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }

        if (isLiked) {
            iconView.animate().cancel()
            // The icon is hidden at scale 0, then grown from 0.2 to 1 over 350 ms; the overshoot
            // interpolator makes it briefly pass full size.
            iconView.scaleX = 0f
            iconView.scaleY = 0f
            animatorSet = AnimatorSet()

            val scaleYAnimator = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_Y, 0.2f, 1f)
            scaleYAnimator.duration = 350
            scaleYAnimator.interpolator = overshootInterpolator

            val scaleXAnimator = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_X, 0.2f, 1f)
            scaleXAnimator.duration = 350
            scaleXAnimator.interpolator = overshootInterpolator

            animatorSet!!.playTogether(scaleYAnimator, scaleXAnimator)
            animatorSet!!.addListener(LikeAnimationListener(this))
            animatorSet!!.start()
        }

        if (likeListener != null) {
            likeListener!!.onLikeChanged(isLiked, likeCount)
        }
    }

    /**
     * Returning true for every action keeps the gesture with this view, so ACTION_UP arrives and
     * performClick runs only if the finger is still inside the bounds. Clicks go through the
     * View.OnClickListener set in init.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                iconView.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150)
                    .setInterpolator(decelerateInterpolator)
                isPressed = true
            }
            MotionEvent.ACTION_CANCEL -> {
                iconView.animate().scaleX(1f).scaleY(1f).setInterpolator(decelerateInterpolator)
                isPressed = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // Dragging out clears the pressed state and dragging back sets it again, which
                // decides whether the lift counts as a click.
                val isInside = x > 0 && x < width && y > 0 && y < height
                if (isPressed != isInside) {
                    isPressed = isInside
                }
            }
            MotionEvent.ACTION_UP -> {
                iconView.animate().scaleX(1f).scaleY(1f).setInterpolator(decelerateInterpolator)
                if (isPressed) {
                    performClick()
                    isPressed = false
                }
            }
        }
        return true
    }

    interface OnLikeChangeListener {
        fun onLikeChanged(likedCount: Boolean, likedPostCount: Long)
    }

    companion object {
        private val decelerateInterpolator = DecelerateInterpolator()
        /**
         * Shared by all buttons; a tension of 4 gives a stronger overshoot than the default of 2.
         */
        private val overshootInterpolator = OvershootInterpolator(4f)
    }
}
