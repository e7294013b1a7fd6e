/*
 * Lets the signed-in user enter a new email address, checks it on the device, and passes it to the
 * injected view model; the rest of the screen only reacts to the view model's LiveData streams.
 * Injection has to run first in onCreate, because the click handler and the observers read the
 * injected fields. A rejected request comes back through the error stream into showError, which
 * puts it on the email field, on the code sheet held in repository, or in a general message. A
 * changed email opens a success dialog, and a verified code swaps the code sheet for a success
 * sheet.
 */
package com.normezo.v5.screens.main.others.profile.edit.email

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.blocklist.EmailChangeSuccessDialog
import app.model.AppError
import app.profile.email.ChangeEmailDialogListener
import app.profile.email.ChangeEmailSuccessListener
import app.profile.email.changeEmail
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import emailverification.BottomSheetFragment

import com.normezo.R
import com.normezo.NormeZo


import app.profile.email.ChangeEmailViewModel

import app.repository.AppCache

import javax.inject.Inject

import app.databinding.ButtonInputBinding as ActivityChangeEmailBinding
import app.post.ui.DownloadActivityBase
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.analytics.Analytics as AnalyticsTracker
import emailverification.ErrorDialogFragment

class ChangeEmailActivity : DownloadActivityBase() {

    lateinit var binding: ActivityChangeEmailBinding

    @Inject
    lateinit var appCacheRepository: AppCache
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var changeEmailViewModel: ChangeEmailViewModel

    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    lateinit var errorDialog: ErrorDialogFragment

    /** The cache of the signed-in user, and the view model, as the click routers read them. */
    val userManager: AppCache
        get() = appCacheRepository
    val viewModel: ChangeEmailViewModel
        get() = changeEmailViewModel

    /** The code sheet shown while the new email is verified. */
    var repository: ErrorDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields; reading any of them before this line throws, because they are
        // lateinit.
        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.NormeZoAccessor.fromActivity(this).component)
            .build()
            .inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_email)

        this.setSupportActionBar(binding.loadingState.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.loadingState.setTitle(getString(R.string.change_email_toolbar_title))

        // The heading embeds the current email; when getUser(true) returns null, String.format
        // writes the text null in its place.
        binding.errorText.setText(String.format(getString(R.string.change_email_title), appCacheRepository.getUser(true)?.email))

        binding.button.setOnClickListener {
            // With no cached user, the tracked event carries 0 as user_id.
            val user = appCacheRepository.getUser(true)
            val email = binding.inputField.text.toString()
            // Tracked before the checks, so empty or malformed entries are counted too.
            AnalyticsTracker.trackEventWithParams("change_email", mapOf("user_id" to (user?.id ?: 0), "email" to email))
            // The checks run in order, so an empty field reports EmailRequired rather than a
            // format error, and text such as abc, which has no @, reports EmailFormatNotValid.
            when {
                email.isEmpty() -> showError(AppError(ErrorCode.EmailRequired))
                !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> showError(AppError(ErrorCode.EmailFormatNotValid))
                else -> {
                    // An earlier field error is cleared before the request goes out.
                    showError(AppError(ErrorCode.None))
                    changeEmailViewModel.changeEmail(email)
                }
            }
        }

        // Null values on the error stream are ignored.
        changeEmailViewModel.getErrorMessage().observe(this) { error -> if (error != null) showError(error) }

        // A new code is on its way: the code sheet is ready for it.
        changeEmailViewModel.getCodeSent().observe(this) {
            // This is a no-op while no code sheet is held in repository, but the toast still
            // shows.
            repository?.clearErrorMessage()
            ToastUtils.show(this, R.string.text_resend_code_message, Toast.LENGTH_SHORT)
        }

        // The email is changed: it is verified now or later.
        changeEmailViewModel.getEmailChanged().observe(this) { changed ->
            if (changed == true) {
                val dialog = EmailChangeSuccessDialog()
                // The listener receives both the dialog and this activity, so it can close the one
                // and act on the other.
                dialog.listener = ChangeEmailDialogListener(dialog, this)
                dialog.show(supportFragmentManager, "ChangeEmailSuccessTag")
            }
        }

        // The new email is verified: the code sheet gives way to the success sheet.
        changeEmailViewModel.getCodeVerified().observe(this) { verified ->
            if (verified == true) {
                // The code sheet is dismissed before the success sheet is shown, so the two are
                // never open together.
                repository?.dismiss()
                val successSheet = BottomSheetFragment()
                successSheet.listener = ChangeEmailSuccessListener(this)
                successSheet.show(supportFragmentManager, "EmailVerificationSuccessTag")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is consumed by returning true, but only the home arrow closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription but leaves the container usable.
        disposable.clear()
    }

    /** Shows [error] on the email field, on the code sheet, or as a message. */
    fun showError(error: AppError) {
        // None clears the field error. The three email codes replace the field error with their
        // own text. An incorrect or expired code shows one shared message on the code sheet, which
        // does nothing while repository is null. Any other code goes to ErrorMessenger.
        when (error.code) {
            ErrorCode.None -> binding.inputLayout.error = null
            ErrorCode.EmailAlreadyExist -> binding.inputLayout.error = getString(R.string.error_registration_field_emailtaken)
            ErrorCode.EmailFormatNotValid -> binding.inputLayout.error = getString(R.string.error_feedback_email_not_valid)
            ErrorCode.EmailRequired -> binding.inputLayout.error = getString(R.string.error_email_address_required)
            ErrorCode.VerificationCodeIncorrect, ErrorCode.VerificationCodeExpired ->
                repository?.showErrorMessage(getString(R.string.error_registration_invalidrecoverycode))
            else -> ErrorMessenger.showError(this, error)
        }
    }

    /**
     * The email is read from the field when this is called, so it is whatever is typed at that
     * moment.
     */
    fun createResultIntent(isVerified: Boolean): Intent
        = Intent().putExtra("ExtrasEmail", binding.inputField.text.toString())
                .putExtra("ExtrasIsEmailVerified", isVerified)

    companion object {
        const val RESULT_OK_CODE = 0
        const val DEFAULT_FLAG = 0
    }
}
