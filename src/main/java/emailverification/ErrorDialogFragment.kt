/*
 * Shows a frameless bottom dialog that cannot be cancelled, where the user enters an email
 * verification code. onCreate reads the email from the arguments, onCreateView inflates the layout
 * and wires three buttons to the listener, onViewCreated puts a new PinCodeView in its container,
 * and onStart sizes the window to 80% of the display height. The host drives the display through
 * showProgress, showErrorMessage and resetViews, and each of them toggles the error text and the
 * progress bar against each other.
 */
package emailverification

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.AppHelper
import com.google.android.material.button.MaterialButton
import com.normezo.R
import androidx.core.text.HtmlCompat
import android.widget.ProgressBar
import app.utils.LocaleUtils
import app.web.PinCodeView
import kotlin.math.roundToInt

class ErrorDialogFragment : DialogFragment() {

    /** What the code sheet reports: the sheet closed, a new code asked for, a code entered. */
    interface ListFragmentListener {
        /**
         * Every callback has an empty default body, so a listener overrides only the ones it
         * needs.
         */
        fun onCodeEntered(code: String) {}
        fun onVerify() {}
        fun onDismiss() {}
        fun onVerified() {}
        fun onClose() {}
        fun onResendCode() {}
        fun onSubmitCode(code: String) {}
        /** The dialog's button (app.ui.click.ClickHandler kind 5). */
        fun onButtonClick() {}
    }


    @JvmField
    var pinCodeView: PinCodeView? = null
    /** The code field (Java callers read it through this getter as well as the field). */
    fun getPinCodeView(): PinCodeView? = pinCodeView
    /**
     * Stays empty when the arguments lack ARGUMENTS_EMAIL_KEY and becomes null when there are no
     * arguments at all.
     */
    private var email: String? = ""
    var listener: ListFragmentListener? = null
    /**
     * Assigned in onCreateView; the error and progress helpers throw if they are called before
     * that.
     */
    lateinit var textErrorMessage: TextView
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.setLocale(requireActivity(), LocaleUtils.getLanguage(), false)
        super.onCreate(savedInstanceState)

        val arguments = this.arguments
        email = if (arguments != null) {
            arguments.getString(ARGUMENTS_EMAIL_KEY, "")
        } else {
            null
        }

        setStyle(STYLE_NO_FRAME, R.style.EmailVerificationDialogStyle)
        // Back presses and outside taps cannot close the sheet, and no button dismisses it, so it
        // closes only when the host acts on a listener call.
        isCancelable = false
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_email_verification, container, false)
        textErrorMessage = view.findViewById(R.id.txt_error_message)
        // The subtitle string takes the email as its format argument and is rendered as HTML,
        // through HtmlCompat on API 24 and up and through Html.fromHtml below that.
        view.findViewById<TextView>(R.id.txt_sub_title).text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlCompat.fromHtml(
                getString(R.string.text_verification_sub_title_email, email), HtmlCompat.FROM_HTML_MODE_LEGACY
            ) else
                Html.fromHtml(getString(R.string.text_verification_sub_title_email, email))

        // The buttons only report to the listener and never dismiss this fragment. With no
        // listener set, they do nothing.
        view.findViewById<ImageButton>(R.id.img_btn_close).setOnClickListener(
            View.OnClickListener {
                run {
                    listener?.onClose()
                    // onClose comes before onDismiss, so a listener that implements both sees them
                    // in that order.
                    listener?.onDismiss()
                }
            }
        )

        view.findViewById<MaterialButton>(R.id.btn_resend_code).setOnClickListener(
            View.OnClickListener {
                run {
                    listener?.onResendCode()
                }
            }
        )

        view.findViewById<MaterialButton>(R.id.btn_verify_now).setOnClickListener(
            View.OnClickListener {
                run {
                    // Sends the entered digits as text, or an empty string when pinCodeView is
                    // null.
                    listener?.onSubmitCode(pinCodeView?.getPinToText().orEmpty())
                }
            }
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // same height as bottom sheet...
        var height: Int
        dialog?.let { d ->
            val displayMetrics = DisplayMetrics()
            d.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Example: a display 2400 pixels high gives a 1920-pixel window.
            height = (displayMetrics.heightPixels * 0.8f).roundToInt()
            d.window?.setWindowAnimations(R.style.AnimationUpAndOutDown)
            d.window?.setGravity(Gravity.BOTTOM)
            d.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets a fresh PinCodeView, which replaces the one stored before.
        val pinCodeView = PinCodeView(requireContext())
        this.pinCodeView = pinCodeView

        pinCodeView.buildPinFields()
        val linearLayout: LinearLayout =
            findCachedView(R.id.layout_custom_pin_code) as LinearLayout
        linearLayout.removeAllViews()
        val linearLayout2: LinearLayout =
            findCachedView(R.id.layout_custom_pin_code) as LinearLayout
        linearLayout2.addView(pinCodeView)
    }

    /**
     * Checks viewCache first and searches the view tree only on a miss; a failed search returns
     * null and caches nothing.
     */
    private fun findCachedView(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = view?.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    fun clearErrorMessage() {
        textErrorMessage.text = ""
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not shift when
        // an error appears.
        textErrorMessage.visibility = View.INVISIBLE
    }

    fun showErrorMessage(message: String) {
        // Hides the progress bar first, so showing an error ends the checking state.
        hideProgress()
        textErrorMessage.text = message
        textErrorMessage.visibility = View.VISIBLE
    }

    /** showErrorMessage as app.listeners3.VerifyCodeAction names it (a code the server refused). */
    fun setErrorMessage(message: String) = showErrorMessage(message)

    /** Shows that the entered code is being checked. */
    fun showProgress() {
        // Clears any earlier error so it is not shown while the code is checked.
        clearErrorMessage()
        view?.findViewById<ProgressBar>(R.id.pb_verification)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        // The bar is looked up on each call, so nothing happens once the view is gone.
        view?.findViewById<ProgressBar>(R.id.pb_verification)?.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DIALOG_STYLE = 0
        /**
         * Bundle key under which the caller passes the email that onCreate reads.
         */
        const val ARGUMENTS_EMAIL_KEY = "key_email"

        /** The sheet is shown for no result (its buttons report through the listener). */
        const val DEFAULT_REQUEST_CODE = 0

    }



    /** Back to the sheet's first state: no error message, no progress. */
    fun resetViews() {
        clearErrorMessage()
        hideProgress()
    }
}
