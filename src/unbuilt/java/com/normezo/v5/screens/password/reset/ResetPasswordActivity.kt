package com.normezo.v5.screens.password.reset

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.c_2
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
import injection.DaggerAppComponent
import app.di3.ActivityHolder
import app.repository.AppCache
import repository.UserRepository
import app.passwordreset.ResetConfirmEndIconWatcher
import app.passwordreset.ResetInputEndIconWatcher

class ResetPasswordActivity : DownloadActivityBase() {
    lateinit var viewModel: UserRepository
    lateinit var component: AppCache
    lateinit var binding: ResetPasswordBinding
    var email = ""

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Dependencies are injected after setContentView but before any listener is attached, so
        // viewModel and component exist before the first click.
        val appComponent = DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.fromActivity(this).component)
            .build()
        viewModel = appComponent.authManager
        component = appComponent.appCache

        val context = Analytics.context
        c_2.f(
            context,
            "screen_reset_password",
            null,
            "Analytics\n Tracked screen: screen_reset_password"
        )

        setSupportActionBar(binding.toolbarBinding.mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_chevron_left)
        supportActionBar?.setTitle(getString(R.string.login_text_forgotpassword))

        binding.toolbarBinding.mToolbarTitle.text =
            getString(R.string.text_forgot_password_enter_code_sent_to_your_email)

        val intentData = intent

        // If the extra is missing, email becomes an empty string instead of null. Later code
        // cannot tell a missing email from an empty one.
        email = intentData.getStringExtra("ExtrasEmail") ?: ""

        with(binding) {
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
            // Both icons start hidden with the "on" drawable. Showing them is left to the text
            // watchers registered below.
            newPasswordLayout.isEndIconVisible = false
            retypePasswordLayout.isEndIconVisible = false
            newPasswordLayout.setEndIconOnClickListener {
                when (newPasswordLayout.endIconMode) {
                    TextInputLayout.END_ICON_CUSTOM -> {
                        // As on the other form, a field with no transformation method is treated
                        // as hidden, so the first tap reveals the password and shows the "off"
                        // icon.
                        if (editNewPassword.transformationMethod is HideReturnsTransformationMethod) {
                            editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                            newPasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                                this@ResetPasswordActivity,
                                R.drawable.ic_password_toggle_on
                            )
                        } else {
                            editNewPassword.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            newPasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                                this@ResetPasswordActivity,
                                R.drawable.ic_password_toggle_off
                            )
                        }

                        // Swapping the transformation method resets the cursor, so it is moved
                        // back to the end of the text.
                        editNewPassword.setSelection(editNewPassword.text.length)
                    }
                }
            }

            // This listener toggles without checking endIconMode, unlike the new-password
            // listener. The two behave the same only while the mode stays END_ICON_CUSTOM.
            retypePasswordLayout.setEndIconOnClickListener {
                if (editRetypePassword.transformationMethod is HideReturnsTransformationMethod) {
                    editRetypePassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    retypePasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                        this@ResetPasswordActivity,
                        R.drawable.ic_password_toggle_on
                    )
                } else {
                    editRetypePassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    retypePasswordLayout.endIconDrawable = ContextCompat.getDrawable(
                        this@ResetPasswordActivity,
                        R.drawable.ic_password_toggle_off
                    )
                }

                editRetypePassword.setSelection(editRetypePassword.text.length)
            }

            editNewPassword.addTextChangedListener(ResetInputEndIconWatcher(this@ResetPasswordActivity))
            editRetypePassword.addTextChangedListener(ResetConfirmEndIconWatcher(this@ResetPasswordActivity))
            helpCenterButton.setOnClickListener { openHelp() }
            // This button just goes back to the previous screen and passes no data back.
            changePhoneNumberButton.setOnClickListener { onBackPressed() }

            // The keyboard is hidden before submitting so it does not cover any dialog or error
            // that the submit step shows.
            resetPasswordButton.setOnClickListener {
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
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including this
            // one. Pressing back from login therefore cannot return to the reset screen.
            loginSignupActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(loginSignupActivity)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
