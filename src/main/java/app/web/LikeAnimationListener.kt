/*
 * A cancelled animation resets the like button's icon scale to 1 on both axes, undoing any partial
 * scaling.
 */
package app.web

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.normezo.view.widget.LikeButton

class LikeAnimationListener(private val button: LikeButton) : AnimatorListenerAdapter() {
    
    override fun onAnimationCancel(animation: Animator) {
        button.iconView!!.scaleX = 1f
        button.iconView!!.scaleY = 1f
    }

}
