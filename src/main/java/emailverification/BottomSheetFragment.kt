/*
 * Shows a frameless success dialog that cannot be cancelled and sits at the bottom of the screen
 * at 80% of the display height. onCreate sets the style and blocks cancelling, onCreateView
 * inflates the layout and wires both buttons, and onStart sizes and animates the window. Both
 * buttons dismiss it, and only the continue button also notifies the listener.
 */
package emailverification

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.normezo.R
import kotlin.math.roundToInt

class BottomSheetFragment() : DialogFragment() {
    interface BottomSheetListener {
        fun onContinue()
    }

    /**
     * When null, the continue button only dismisses the dialog.
     */
    var listener: BottomSheetListener? = null
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.EmailVerificationDialogStyle)
        // Keeps back presses and outside taps from closing the dialog, so only the two buttons can
        // dismiss it.
        isCancelable = false
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.view_email_verification_success, container, false)
        val imgButtonClose = view.findViewById<ImageButton>(R.id.img_btn_close)
        val btnContinue = view.findViewById<Button>(R.id.btn_continue)
        imgButtonClose.setOnClickListener(
            View.OnClickListener {
                run {
                    dismiss()
                }
            }
        )
        btnContinue.setOnClickListener(View.OnClickListener {
            dismiss()
            // Dismisses before notifying, so the listener runs after the dismissal has been
            // requested.
            listener?.onContinue()
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // same height as email dialog...
        var height: Int
        // The window is sized here because the dialog and its window exist by onStart.
        dialog?.let { d ->
            val displayMetrics = DisplayMetrics()
            d.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Example: a display 2000 pixels high gives a 1600-pixel window, and the width fills
            // the screen.
            height = (displayMetrics.heightPixels * 0.8f).roundToInt()
            d.window?.setWindowAnimations(R.style.AnimationUpAndOutDown)
            d.window?.setGravity(Gravity.BOTTOM)
            d.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        }
    }

    companion object {
        const val DIALOG_STYLE = 0
    }
}
