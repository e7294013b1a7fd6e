/*
 * Slides the snack bar down by its own height while fading it to half opacity over 200 ms. Only
 * when that animation ends does it forward the click to the wrapped listener.
 */
package app.ui.layout

import android.view.View
import androidx.core.view.ViewCompat
import com.esafirm.imagepicker.view.SnackBarView

class SnackBarClickAnimator(
  private val snackBar: SnackBarView,
  private val clickListener: View.OnClickListener
) : View.OnClickListener {

  override fun onClick(v: View?) {
    ViewCompat.animate(snackBar)
      .translationY(snackBar.height.toFloat())
      .setDuration(200)
      .alpha(0.5f)
      .withEndAction { clickListener.onClick(v) }
  }
}
