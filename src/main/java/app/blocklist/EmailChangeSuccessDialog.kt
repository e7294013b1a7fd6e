/*
 * Shows a frameless dialog after an email change, pinned to the bottom half of the screen, whose
 * buttons call a NotificationSheetListener supplied by the host. The listener is read at click
 * time, so it can be set any time before a button is pressed. While it is null, clicks do nothing.
 */
package app.blocklist

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import kotlin.math.roundToInt

class EmailChangeSuccessDialog : DialogFragment() {

    @JvmField
    var listener: NotificationSheetListener? = null

    /** The listener, for the click routers that read it through a getter. */
    fun getListener(): NotificationSheetListener? = listener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, com.normezo.R.style.EmailVerificationDialogStyle)
        // With cancel turned off, back presses and outside taps don't close the dialog, and no
        // button here dismisses it either.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(com.normezo.R.layout.view_change_email_success, container, false)
        val imgBtnClose = view.findViewById<ImageButton>(com.normezo.R.id.imgBtnClose)
        // Closing the sheet counts as verifying later.
        imgBtnClose.setOnClickListener { listener?.onVerifyLater() }
        val btnVerifyNow = view.findViewById<Button>(com.normezo.R.id.btnVerifyNow)
        btnVerifyNow.setOnClickListener { listener?.onVerifyNow() }
        val btnVerifyLater = view.findViewById<Button>(com.normezo.R.id.btnVerifyLater)
        btnVerifyLater.setOnClickListener { listener?.onVerifyLater() }
        return view
    }

    interface NotificationSheetListener {
        fun onVerifyNow()
        fun onVerifyLater()

        /** Continue (app.ui.ClickDispatcher's default kind) goes on without verifying now, as the close button does. */
        fun onContinueClicked() = onVerifyLater()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view map when the view is torn down, so no stored View outlives its layout.
        clearCache()
    }


    /**
     * Layout is applied in onStart, once the dialog's window exists. For example, a display 1920
     * pixels tall gives a full-width window 960 pixels high.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val metrics = DisplayMetrics()
            it.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // Bottom sheet style: half of the screen height, full width.
            val height = (metrics.heightPixels * 0.5f).roundToInt()
            it.window?.setWindowAnimations(com.normezo.R.style.AnimationUpAndOutDown)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val cachedViews = mutableMapOf<Int, View?>()
    private fun clearCache(): Unit = cachedViews.clear()

}
