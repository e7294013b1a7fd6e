/*
 * Runs the second step of a password reset: the user enters the code that was e-mailed, a new
 * password and its repeat, and the activity checks them before starting ResetPasswordTask on the
 * main dispatcher with a loading dialog showing. onCreate does all the wiring. It builds the
 * injection component and takes the repository and cache from it, reads the e-mail passed in the
 * intent, sets up the show/hide icons and text watchers for both password fields, and attaches the
 * button handlers. The tasks and watchers are all handed the activity itself. The toolbar menu
 * offers a jump to login that clears the task stack.
 */
package com.normezo.v5.screens.password.reset

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.util.NetworkUtils
import com.normezo.v5.screens.faq.FaqActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.post.ui.DownloadActivityBase
import com.google.android.material.textfield.TextInputLayout
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.login.LoginSignupActivity
import app.databinding.ResetPasswordBinding
import di.DaggerActivityComponent
import modules.ActivityModule
import app.repository.AppCache
import app.repository.UserRepository
import app.passwordreset.ForgotPasswordTask
import app.passwordreset.ResetPasswordTask
import app.passwordreset.ResetConfirmEndIconWatcher
import app.passwordreset.ResetInputEndIconWatcher

class ResetPasswordActivity : DownloadActivityBase() {
    /**
     * Both injected fields are lateinit and are set from the activity component in onCreate;
     * reading either one before then throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository
    lateinit var component: AppCache
    lateinit var binding: ResetPasswordBinding
    var email = ""

    /**
     * The toolbar's up arrow behaves exactly like the back button, and returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below runs, since the toolbar and every input are
        // reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        // The component combines an ActivityModule for this activity with the application-wide
        // component, and it is the source of both injected fields.
        val appComponent = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.fromActivity(this).component)
            .build()
        userRepository = appComponent.userRepository()
        component = appComponent.appCache()

        Analytics.trackScreen("screen_reset_password")

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_chevron_left)
        supportActionBar?.setTitle(getString(R.string.login_text_forgotpassword))

        binding.toolbarBinding.titleText.text =
            getString(R.string.text_forgot_password_enter_code_sent_to_your_email)

        // A missing extra leaves the field as an empty string rather than null.
        email = intent.getStringExtra("ExtrasEmail") ?: ""

        with(binding) {
            // Both password fields use a custom end icon as a show/hide toggle. The icon starts
            // with the 'on' image and hidden, and the text watchers added below are given the
            // activity to work with.
            newPasswordLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            retypePasswordLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            newPasswordLayout.isActivated = true
            retypePasswordLayout.isActivated = true
            newPasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                this@ResetPasswordActivity,
                R.drawable.ic_password_toggle_on
            )
            retypePasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                this@ResetPasswordActivity,
                R.drawable.ic_password_toggle_on
            )
            newPasswordLayout.isEndIconVisible = false
            retypePasswordLayout.isEndIconVisible = false
            newPasswordLayout.setEndIconOnClickListener {
                // The mode was set to custom above, so this branch is taken while that setting is
                // unchanged; with any other mode the tap does nothing.
                when (newPasswordLayout.endIconMode) {
                    TextInputLayout.END_ICON_CUSTOM -> {
                        // HideReturns means the text is currently readable, so the tap masks it
                        // and shows the 'on' icon; otherwise it unmasks the text and shows the
                        // 'off' icon.
                        if (newPasswordEdit.transformationMethod is HideReturnsTransformationMethod) {
                            newPasswordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                            newPasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                                this@ResetPasswordActivity,
                                R.drawable.ic_password_toggle_on
                            )
                        } else {
                            newPasswordEdit.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            newPasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                                this@ResetPasswordActivity,
                                R.drawable.ic_password_toggle_off
                            )
                        }

                        // Swapping the transformation method can move the cursor, so it is put
                        // back after the last character.
                        newPasswordEdit.setSelection(newPasswordEdit.length())
                    }
                }
            }

            // This is the same toggle as the new-password field, but without the end-icon mode
            // check.
            retypePasswordLayout.setEndIconOnClickListener {
                if (retypePasswordEdit.transformationMethod is HideReturnsTransformationMethod) {
                    retypePasswordEdit.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    retypePasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                        this@ResetPasswordActivity,
                        R.drawable.ic_password_toggle_on
                    )
                } else {
                    retypePasswordEdit.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    retypePasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                        this@ResetPasswordActivity,
                        R.drawable.ic_password_toggle_off
                    )
                }

                retypePasswordEdit.setSelection(retypePasswordEdit.length())
            }

            newPasswordEdit.addTextChangedListener(ResetInputEndIconWatcher(this@ResetPasswordActivity))
            retypePasswordEdit.addTextChangedListener(ResetConfirmEndIconWatcher(this@ResetPasswordActivity))
            helpCenterButton.setOnClickListener { openHelp() }
            // Sends the reset code to the same address again.
            resendCodeButton.setOnClickListener {
                // The loading indicator is shown before the task starts, and the task's coroutine
                // runs on the main dispatcher.
                NetworkUtils.showLoading(this@ResetPasswordActivity, getString(R.string.load_loading), false, false)
                lifecycleScope.launch(Dispatchers.Main) { ForgotPasswordTask(this@ResetPasswordActivity).execute() }
            }

            resetPasswordButton.setOnClickListener {
                // The keyboard is hidden before validation, whether or not the input then passes.
                hideKeyboard(this@ResetPasswordActivity)
                submitNewPasswordReset(this@ResetPasswordActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
            val loginSignupActivity = Intent(this@ResetPasswordActivity, LoginSignupActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the
            // login screen does not return here.
            loginSignupActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(loginSignupActivity)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /** The FAQ page of the help centre; the visit is tracked first. */
    fun openHelp() {
        Analytics.trackEvent("view_faq")
        val intent = Intent(this, FaqActivity::class.java)
        intent.putExtra("ExtrasFAQUrl", "https://www.mobileapp.example/faq/")
        startActivity(intent)
    }

    fun hideKeyboard(activity: Activity) {
        // With nothing focused there is no window token to pass, so the method does nothing.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Old errors are cleared first, so only the first failing check shows: the code is required,
     * the new password needs 8 characters, and the two passwords must match. Then the new password
     * is sent with the loading dialog up (ResetPasswordTask takes it down).
     */
    fun submitNewPasswordReset(activity: ResetPasswordActivity) {
        val binding = activity.binding
        binding.recoveryCodeLayout.error = ""
        binding.recoveryCodeLayout.isErrorEnabled = false
        binding.newPasswordLayout.error = ""
        binding.newPasswordLayout.isErrorEnabled = false
        binding.retypePasswordLayout.error = ""
        binding.retypePasswordLayout.isErrorEnabled = false

        // isNullOrEmpty covers a null Editable as well as empty text; a code made only of spaces
        // passes this check.
        if (binding.recoveryCodeEdit.text.isNullOrEmpty()) {
            binding.recoveryCodeLayout.error = activity.getString(R.string.required_recoverykey)
            binding.recoveryCodeLayout.isErrorEnabled = true
        } else if (binding.newPasswordEdit.text.toString().length < 8) {
            binding.newPasswordLayout.error = activity.getString(R.string.required_registration_newpassword)
            binding.newPasswordLayout.isErrorEnabled = true
        } else if (binding.newPasswordEdit.text.toString() != binding.retypePasswordEdit.text.toString()) {
            binding.newPasswordLayout.error = activity.getString(R.string.error_passwordnotmatch)
            binding.newPasswordLayout.isErrorEnabled = true
            binding.retypePasswordLayout.error = activity.getString(R.string.error_passwordnotmatch)
            binding.retypePasswordLayout.isErrorEnabled = true
        } else {
            NetworkUtils.showLoadingDialog(activity, activity.getString(R.string.load_loading), false, false)
            binding.recoveryCodeLayout.error = null
            activity.lifecycleScope.launch(Dispatchers.Main) { ResetPasswordTask(activity).execute() }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
