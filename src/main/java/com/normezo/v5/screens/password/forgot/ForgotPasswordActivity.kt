/*
 * Drives the forgot-password screen. The user types an email address, submit checks it locally,
 * and a valid address goes to a ForgotPasswordJob launched on the view model's scope. Results come
 * back as view-model events observed in onCreate (help center, success, error) and as Rx streams
 * subscribed in onResume and cleared in onPause. Success shows a dialog that opens
 * ResetPasswordActivity with the typed address, and submitRequest ends this screen. Address errors
 * appear on the input field; any other error goes through ErrorMessenger.
 */
package com.normezo.v5.screens.password.forgot

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.core.util.PatternsCompat
import kotlinx.coroutines.launch
import app.analytics.Analytics as AnalyticsTracker
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.BaseUsernameBinding
import io.reactivex.disposables.CompositeDisposable
import di.DaggerActivityComponent
import modules.ActivityModule
import app.model.AppError
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.v5.screens.faq.FaqActivity
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import password.ForgotPasswordJob
import password.ForgotPasswordViewModel
import javax.inject.Inject

class ForgotPasswordActivity : DownloadActivityBase() {

    @Inject lateinit var viewModel: ForgotPasswordViewModel

    lateinit var binding: BaseUsernameBinding
    @Inject lateinit var compositeDisposable: CompositeDisposable
    @Inject internal lateinit var appTracker: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding replaces setContentView, and its views, including the included toolbar, can
        // only be reached after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)

        val injection = DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .appComponent(NormeZo.from(this).component).build()

        injection.inject(this)

        // track the screen view
        AnalyticsTracker.trackScreen("screen_forgot_password")

        // The toolbar's up arrow is drawn as a left chevron, and onSupportNavigateUp handles its
        // press.
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_chevron_left)

        binding.helpCenterButton.setOnClickListener ({ viewModel.openHelpCenter() })
        binding.sendEmailButton.setOnClickListener({ submit() })
        // The event value is the help center address, which is passed to the FAQ screen under
        // ExtrasFAQUrl.
        viewModel.helpCenterEvent.observe(this, { startActivity(Intent(this, FaqActivity::class.java).putExtra("ExtrasFAQUrl", it)) })

        viewModel.successEvent.observe(this, { it?.let { showSuccessDialog(resources.getString(R.string.password_forgot_success)) } ?: Unit })
        viewModel.errorEvent.observe(this, { it?.let { showErrorDialog(it.exception, it.errorCode) } ?: Unit })
    }

    override fun onResume() {

        super.onResume()

        // Both subscriptions are made on each resume and cleared in onPause, so these two streams
        // drive the screen only while it is in the foreground. submitRequest closes the screen,
        // and emailRequest shows the same success dialog as successEvent.
        compositeDisposable.add(viewModel.submitRequest.subscribe({ finish() }, { it.printStackTrace() }))
        compositeDisposable.add(viewModel.emailRequest.subscribe({ showSuccessDialog(resources.getString(R.string.password_forgot_success)) }, { it.printStackTrace() }))
    }

    /**
     * Any earlier error is cleared first; an empty or badly formed address is reported, a good one
     * is sent with the loading state raised.
     */
    fun submit() {
        // Clearing both the text and the enabled flag removes an error left by an earlier attempt
        // before the new check runs.
        binding.usernameLayout.error = ""
        binding.usernameLayout.isErrorEnabled = false
        val input = binding.usernameEdit.text.toString()
        // Example: empty input gives EmailRequired, and "name@" fails the pattern and gives
        // EmailFormatNotValid. Both reach showErrorDialog through the errorEvent observer and mark
        // the field.
        if (input.isEmpty()) {
            viewModel.errorEvent.value = ForgotPasswordViewModel.Failure(null, ErrorCode.EmailRequired)
        } else if (PatternsCompat.EMAIL_ADDRESS.matcher(input).matches()) {
            viewModel.loading.value = true
            // The job receives the view model rather than this activity, and nothing here waits
            // for it. The screen reacts only through the observers and streams set up earlier.
            viewModel.scope.launch(viewModel.dispatcher) { ForgotPasswordJob(viewModel, input).run() }
        } else {
            viewModel.errorEvent.value = ForgotPasswordViewModel.Failure(null, ErrorCode.EmailFormatNotValid)
        }
    }

    /**
     * The reset key went out: confirming opens the reset screen for the address as typed, and this
     * screen closes, so Back from the reset screen skips it.
     */
    fun showSuccessDialog(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.all_ok) { _, _ ->
                    val intent = Intent(this, ResetPasswordActivity::class.java)
                    // The address is read when OK is pressed, not when it was submitted.
                    intent.putExtra("ExtrasEmail", binding.usernameEdit.text.toString())
                    startActivity(intent)
                    // finish is not called here; the submitRequest subscription made in onResume
                    // is what calls it.
                    viewModel.setSubmitRequest()
                }
                .show()
    }

    /** Address errors show on the field; the others through the error messenger. */
    fun showErrorDialog(exception: AppError?, errorCode: ErrorCode) {
        // The two local address codes set the field's error text. For any other code, a missing
        // exception is replaced by an AppError built from the code alone, so the messenger always
        // gets one.
        when (errorCode) {
            ErrorCode.EmailRequired -> binding.usernameLayout.error = getString(R.string.error_email_address_required)
            ErrorCode.EmailFormatNotValid -> binding.usernameLayout.error = getString(R.string.error_email_not_valid)
            else -> ErrorMessenger.showError(this, exception ?: AppError(errorCode))
        }
    }

    /**
     * Up finishes this screen directly instead of going to a parent activity, and returning true
     * marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {

        finish()

        return true
    }

    override fun onStart() { super.onStart() }

    override fun onPause() {

        super.onPause()

        // Pairs with onResume: dropping the subscriptions here means a resumed screen subscribes
        // afresh without doubling its handlers.
        compositeDisposable.clear()
    }

    override fun onStop() { super.onStop() }

    companion object {
        /** The id value the Java dispatchers (app.ui.callback.CallbackDispatcher) read. */
        const val DEFAULT_ID = 0
        const val DEFAULT_VALUE = 0
    }
}
