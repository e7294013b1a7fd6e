/*
 * A bottom sheet that cannot be cancelled, which collects a user name and a password and checks
 * their format locally. When both pass, it locks the form and starts LoginViewModel.login on the
 * view model's scope. isEmailOrMobile picks the labels and decides whether phone numbers pass, and
 * the saved user id prefills the name field. Navigation clicks dismiss the sheet and then report
 * to the optional Listener, while show handling is left to LoginDialogShowListener.
 */
package app.login

import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.EducationFormBaseBinding as DialogLoginBinding
import app.model.AppError
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity

class LoginDialog(
    activity: LoginSignupActivity,
    val viewModel: LoginViewModel,
    val isEmailOrMobile: Boolean
) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    /**
     * Callbacks to the host; every method receives the dialog as a nullable argument.
     */
    interface Listener {
        fun onBack(dialog: LoginDialog?)
        fun onLoginSucceeded(dialog: LoginDialog?, user: User)
        fun onForgotPassword(dialog: LoginDialog?)
        fun onRegister(dialog: LoginDialog?)
        fun onLoginFailed(dialog: LoginDialog?, error: AppError)
        fun onContactSupport(dialog: LoginDialog?)

        /** The close button: as back. */
        fun onCloseClicked(dialog: LoginDialog?) = onBack(dialog)
        fun onDismissed(dialog: LoginDialog?)
    }

    /**
     * Null until the host sets it, and each call site uses a safe call, so with no listener a
     * navigation click only dismisses the sheet.
     */
    @JvmField
    var listener: Listener? = null

    /** The listener, for the click routers that read it through a getter. */
    fun getListener(): Listener? = listener
    /**
     * submit sets this to true at its start, and any failed check sets it back to false, so at the
     * end of submit it means every check passed.
     */
    var isSubmitting = false
    @JvmField
    var isRegistering = false
    var disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField
    var binding: DialogLoginBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_login, null, false)
    /** [binding] for the Java listeners that read it through a getter (LoginDialogShowListener); others read the field. */
    fun getBinding(): DialogLoginBinding = binding

    init {
        setContentView(binding.root)
        // Back presses and outside touches do not close the sheet, so it closes through the click
        // handlers below or through the host.
        setCancelable(false)

        if (isEmailOrMobile) {
            binding.firstLabel.setText(R.string.text_email_or_mobile_number)
            binding.secondLayout.hint = context.getString(R.string.hint_login_email_or_mobile_number)
        } else {
            binding.firstLabel.setText(R.string.text_email)
            binding.secondLayout.hint = context.getString(R.string.hint_register_step_1_email)
        }

        // Prefill the saved login if it is an email, or if the country's login config allows mobile numbers
        binding.secondEditText.setText(run {
            val source = viewModel.appCache.getUserId()
            val countryCode = viewModel.appCache.getCountry(true)?.info?.code ?: ""
            val isEmail = androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(source).matches()
            val hasMobileNumberSupport = viewModel.remoteConfigRepository.getLoginConfig(countryCode).hasMobileNumberSupport
            when {
                isEmail -> source
                hasMobileNumberSupport -> source
                else -> ""
            }
        })

        // Hidden here, and nothing in this init shows it again, though its clear-text click is
        // still wired below.
        binding.firstButton.visibility = View.GONE

        // Starts disabled; within this class, only a failed submit turns it back on.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener { submit() }
        // The sign-up banner, the forgot-password label and the close button each dismiss the
        // dialog before the listener is told.
        binding.containerLayout.setOnClickListener {
            dismiss()
            listener?.onBack(this)
        }
        binding.thirdLabel.setOnClickListener {
            dismiss()
            listener?.onRegister(this)
        }
        binding.secondButton.setOnClickListener {
            dismiss()
            listener?.onForgotPassword(this)
        }
        binding.firstButton.setOnClickListener { binding.secondEditText.setText("") }
        // Shows or hides the password; isRegistering tracks the visible state.
        binding.thirdButton.setOnClickListener {
            isRegistering = !isRegistering
            binding.firstEditText.inputType = if (isRegistering) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.thirdButton.imageTintList = ContextCompat.getColorStateList(activity, if (isRegistering) R.color.color_primary else R.color.void_black)
            binding.thirdButton.setImageResource(if (isRegistering) R.drawable.ic_visibility_off_white_24dp else R.drawable.ic_visibility_white_24dp)
            // Changing the input type resets the cursor, so it is moved back to the end.
            binding.firstEditText.setSelection(binding.firstEditText.length())
        }

        setOnShowListener(LoginDialogShowListener(this, activity))
    }

    /**
     * Checks the user name (an email, or in email-or-mobile mode also a phone number) and the
     * password (at least 8 characters); when both pass, the form is locked and the view model
     * signs in, otherwise the last failed check's message shows.
     */
    fun submit() {
        // The button stays disabled for the whole attempt; it is turned back on only when a
        // check fails.
        binding.submitButton.isEnabled = false
        binding.secondLayout.error = null
        binding.firstLayout.error = null
        // The listener hears onDismissed on every submit, before any check runs, even though the
        // dialog stays open.
        listener?.onDismissed(this)
        isSubmitting = true
        val username = binding.secondEditText.text?.toString().orEmpty()
        val password = binding.firstEditText.text?.toString().orEmpty()
        // Worked out once and used by both modes.
        val isEmail = PatternsCompat.EMAIL_ADDRESS.matcher(username).matches()
        if (isEmailOrMobile) {
            // Patterns.PHONE is a loose pattern, so digits with separators such as +1 555-0100
            // count as a phone number.
            val isPhone = Patterns.PHONE.matcher(username).matches()
            if (username.isEmpty()) {
                isSubmitting = false
                binding.secondLabel.setText(R.string.error_login_username_empty)
            } else if (!isEmail && !isPhone) {
                isSubmitting = false
                binding.secondLabel.setText(R.string.error_login_incorrect_credentials)
                // A single space sets the layout's error state without a second message.
                binding.secondLayout.error = " "
            }
        } else if (username.isEmpty()) {
            isSubmitting = false
            binding.secondLabel.setText(R.string.required_username_or_email)
        } else if (!isEmail) {
            isSubmitting = false
            binding.secondLabel.setText(R.string.error_login_incorrect_credentials)
            binding.secondLayout.error = " "
        }
        // The password is checked even when the user name already failed.
        if (password.isEmpty()) {
            isSubmitting = false
            binding.secondLabel.setText(R.string.error_password_required)
            binding.firstLayout.error = " "
        } else if (password.length < 8) {
            isSubmitting = false
            binding.secondLabel.setText(R.string.error_login_incorrect_credentials)
            binding.firstLayout.error = " "
        }
        if (isSubmitting) {
            // Inputs and navigation are locked while the sign-in runs.
            binding.secondEditText.isEnabled = false
            binding.firstEditText.isEnabled = false
            binding.secondButton.isEnabled = false
            binding.thirdLabel.isClickable = false
            binding.containerLayout.isClickable = false
            binding.submitButton.setText(R.string.load_loggingin)
            viewModel.loading.value = true
            // The coroutine runs on Main, and login itself moves the repository calls to IO and
            // clears loading whenever it returns.
            viewModel.viewModelScope.launch(viewModel.uiCoroutineScope) { viewModel.login(username, password) }
        } else {
            // Shows the error label; the success path leaves its visibility as it is.
            binding.secondLabel.visibility = View.VISIBLE
            binding.submitButton.isEnabled = true
        }
    }

    /** The dialog's loading state, as the Java click dispatcher (app.login.ClickDispatcher kind 0) hides it. */
    inner class LoadingHelper {
        /**
         * Only clears the shared loading flag, leaving the locked inputs and the logging-in text
         * as they are.
         */
        fun hide() {
            viewModel.loading.value = false
        }
    }

    @JvmField
    val loadingHelper = LoadingHelper()
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
