/*
 * Lets the user replace a password using three masked fields, each with a show/hide icon and a
 * text watcher: the one bound as emailInput takes the old password, and the other two take the new
 * password and its repeat. On submit the keyboard is hidden, every previous error is cleared, and
 * network availability is checked before any field is looked at. Validation then stops at the
 * first failing rule and marks only the fields that rule concerns. When every rule passes, a
 * loading dialog is shown and changePasswordJob runs in the activity's lifecycle scope on the main
 * dispatcher.
 */
package com.normezo.v5.screens.settings.password

import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.post.ui.DownloadActivityBase
import com.google.android.material.textfield.TextInputLayout
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.RegistrationFormBinding
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import di.DaggerActivityComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppUtils
import app.model.AppError
import modules.ActivityModule
import app.repository.UserRepository
import app.settings.password.ConfirmPasswordWatcher2 as ConfirmPasswordWatcher
import app.settings.password.NewPasswordWatcher
import app.settings.password.OldPasswordWatcher2 as OldPasswordWatcher
import app.settings.password.changePasswordJob
import app.ui.util.NetworkUtils
import app.ui.util.setOnDebouncedClickListener
import validation.isEmpty
import validation.isNotLongEnough
import validation.isNotSameAs

class ChangePasswordActivity : DownloadActivityBase() {
    /**
     * This is lateinit and is assigned from the activity component in onCreate.
     */
    lateinit var userRepository: UserRepository
    lateinit var binding: RegistrationFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component combines an ActivityModule for this activity with the application-wide
        // component.
        val appComponent = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.fromActivity(this).component)
            .build()
        userRepository = appComponent.userRepository()
        // Inflating and setting the content view come before any toolbar or field setup, because
        // all of that goes through binding.
        binding = RegistrationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The system title is switched off, and the text goes into the toolbar binding's own title
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarBinding.title = getString(R.string.settings_text_changepassword)

        Analytics.trackScreen("screen_change_password")

        // All three layouts get the same custom toggle icon; each starts with the 'on' image and
        // starts hidden.
        binding.emailLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
        binding.passwordLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
        binding.confirmLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
        binding.emailLayout.isActivated = true
        binding.passwordLayout.isActivated = true
        binding.confirmLayout.isActivated = true
        binding.emailLayout.endIconDrawable = ContextCompat.getDrawable(
            this@ChangePasswordActivity,
            R.drawable.ic_password_toggle_on
        )
        binding.passwordLayout.endIconDrawable = ContextCompat.getDrawable(
            this@ChangePasswordActivity,
            R.drawable.ic_password_toggle_on
        )
        binding.confirmLayout.endIconDrawable = ContextCompat.getDrawable(
            this@ChangePasswordActivity,
            R.drawable.ic_password_toggle_on
        )
        binding.emailLayout.isEndIconVisible = false
        binding.passwordLayout.isEndIconVisible = false
        binding.confirmLayout.isEndIconVisible = false
        binding.emailLayout.setEndIconOnClickListener {
            // Only the custom mode set above reaches the toggle; with another mode the tap does
            // nothing.
            when (binding.emailLayout.endIconMode) {
                TextInputLayout.END_ICON_CUSTOM -> {
                    // HideReturns means the text is readable, so the tap masks it and shows the
                    // 'on' icon; otherwise it reveals the text and shows the 'off' icon.
                    if (binding.emailInput.transformationMethod is HideReturnsTransformationMethod) {
                        binding.emailInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        binding.emailLayout.endIconDrawable = ContextCompat.getDrawable(
                            this@ChangePasswordActivity,
                            R.drawable.ic_password_toggle_on
                        )
                    } else {
                        binding.emailInput.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        binding.emailLayout.endIconDrawable = ContextCompat.getDrawable(
                            this@ChangePasswordActivity,
                            R.drawable.ic_password_toggle_off
                        )
                    }

                    // Changing the transformation method can move the cursor, so it is placed back
                    // at the end of the text.
                    binding.emailInput.setSelection(binding.emailInput.text.length)
                }
            }
        }

        // This is the same toggle as emailLayout, without the mode check; it serves the
        // new-password field.
        binding.passwordLayout.setEndIconOnClickListener {
            if (binding.passwordInput.transformationMethod is HideReturnsTransformationMethod) {
                binding.passwordInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.passwordLayout.endIconDrawable = ContextCompat.getDrawable(
                    this@ChangePasswordActivity,
                    R.drawable.ic_password_toggle_on
                )
            } else {
                binding.passwordInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.passwordLayout.endIconDrawable = ContextCompat.getDrawable(
                    this@ChangePasswordActivity,
                    R.drawable.ic_password_toggle_off
                )
            }

            binding.passwordInput.setSelection(binding.passwordInput.text.length)
        }

        binding.confirmLayout.setEndIconOnClickListener {
            if (binding.confirmInput.transformationMethod is HideReturnsTransformationMethod) {
                binding.confirmInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.confirmLayout.endIconDrawable = ContextCompat.getDrawable(
                    this@ChangePasswordActivity,
                    R.drawable.ic_password_toggle_on
                )
            } else {
                binding.confirmInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.confirmLayout.endIconDrawable = ContextCompat.getDrawable(
                    this@ChangePasswordActivity,
                    R.drawable.ic_password_toggle_off
                )
            }

            binding.confirmInput.setSelection(binding.confirmInput.text.length)
        }

        // Each watcher is handed the whole activity rather than a single field.
        binding.emailInput.addTextChangedListener(OldPasswordWatcher(this@ChangePasswordActivity))
        binding.passwordInput.addTextChangedListener(NewPasswordWatcher(this@ChangePasswordActivity))
        binding.confirmInput.addTextChangedListener(ConfirmPasswordWatcher(this@ChangePasswordActivity))
        binding.submitButton.setOnDebouncedClickListener {
            // Hide the soft keyboard
            try {
                // Any exception while hiding the keyboard is only logged, so validation still runs
                // afterwards.
                val focusedView = currentFocus
                if (focusedView != null) {
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            } catch (e: Exception) {
                AppUtils.logException(applicationContext, ChangePasswordActivity::class.java, e)
            }
            // Errors are disabled and emptied on all three fields on every tap, so a message left
            // from an earlier tap never carries over.
            binding.emailLayout.isErrorEnabled = false
            binding.passwordLayout.isErrorEnabled = false
            binding.confirmLayout.isErrorEnabled = false
            binding.emailLayout.error = ""
            binding.passwordLayout.error = ""
            binding.confirmLayout.error = ""
            // When offline, a network error is shown and no field is validated, so all fields stay
            // free of errors.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ErrorMessenger.showError(this, AppError(ErrorCode.NetworkError))
            } else {
                // Rules run in this order and stop at the first failure: old password empty or too
                // short, new password empty or too short, repeat empty or too short, repeat
                // differs from new, new equals old. For each field, the empty case and the
                // too-short case show the same message.
                if (binding.emailInput.isEmpty()) {
                    binding.emailLayout.error =
                        getString(R.string.required_registration_oldpassword)
                    binding.emailLayout.isErrorEnabled = true
                } else if (binding.emailInput.isNotLongEnough()) {
                    binding.emailLayout.error =
                        getString(R.string.required_registration_oldpassword)
                    binding.emailLayout.isErrorEnabled = true
                } else if (binding.passwordInput.isEmpty()) {
                    binding.passwordLayout.error =
                        getString(R.string.required_registration_newpassword)
                    binding.passwordLayout.isErrorEnabled = true
                } else if (binding.passwordInput.isNotLongEnough()) {
                    binding.passwordLayout.error =
                        getString(R.string.required_registration_newpassword)
                    binding.passwordLayout.isErrorEnabled = true
                } else if (binding.confirmInput.isEmpty()) {
                    binding.confirmLayout.error =
                        getString(R.string.required_registration_retypenewpassword)
                    binding.confirmLayout.isErrorEnabled = true
                } else if (binding.confirmInput.isNotLongEnough()) {
                    binding.confirmLayout.error =
                        getString(R.string.required_registration_retypenewpassword)
                    binding.confirmLayout.isErrorEnabled = true
                } else if (binding.confirmInput.isNotSameAs(binding.passwordInput)) {
                    binding.passwordLayout.error = (getString(R.string.error_passwordnotmatch))
                    binding.passwordLayout.isErrorEnabled = true
                    binding.confirmLayout.error = (getString(R.string.error_passwordnotmatch))
                    binding.confirmLayout.isErrorEnabled = true
                } else if (binding.emailInput.text.toString() == binding.passwordInput.text.toString()) {
                    binding.emailLayout.error =
                        (getString(R.string.error_changepassword_field_notsame))
                    binding.emailLayout.isErrorEnabled = true
                    binding.passwordLayout.error =
                        (getString(R.string.error_changepassword_field_notsame))
                    binding.passwordLayout.isErrorEnabled = true
                } else {
                    // The loading dialog goes up before the job starts. The job is launched in
                    // lifecycleScope, so it is cancelled if the activity is destroyed.
                    NetworkUtils.showLoadingDialog(this, R.string.load_loading, false, true)
                    lifecycleScope.launch(Dispatchers.Main) { changePasswordJob() }
                }
            }
        }
    }

    companion object {
        const val initialValue = 0
    }
}
