/*
 * Bottom sheet that offers gallery or camera and reports the choice to an optional listener.
 * Because it is not cancelable, back presses and outside taps leave it open, so it closes through
 * its buttons or a dismiss call.
 */
package app.newsfeed2

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import kotlinx.android.synthetic.main.dialog_chooser.*

class ChooserDialog(
    context: Context,
) : BottomSheetDialog(
    context,
    R.style.V6_BottomSheetDialog,
) {
    companion object {
        const val NONE = 0
    }

    @JvmField
    var listener: ChooserListener? = null


    interface ChooserListener {
        fun onGalleryClick()
        fun onCameraClick()
    }

    init {
        setContentView(R.layout.dialog_chooser)

        setCancelable(false)

        btn_gallery.setOnClickListener {
            // With no listener set, the gallery and camera buttons do nothing and the sheet stays
            // open.
            listener?.let {
                it.onGalleryClick()
                dismiss()
            }
        }

        btn_camera.setOnClickListener {
            listener?.let {
                it.onCameraClick()
                dismiss()
            }
        }

        img_btn_close.setOnClickListener {
            dismiss()
        }
    }

    /** The chooser's listener under the name the screens' Java click dispatcher gives it. */
    interface Listener : ChooserListener
}
