package com.normezo.v5.screens.password.forgot

import android.os.Bundle
import android.support.v4.media.c_2
import app.analytics.Analytics as AnalyticsTracker
import app.post.ui.DownloadActivityBase
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.BaseUsernameBinding
import io.reactivex.disposables.CompositeDisposable
import injection.DaggerAppComponent
import app.di3.ActivityHolder
import app.dialog.listeners.ForgotPasswordViewModel
import javax.inject.Inject

class ForgotPasswordActivity : DownloadActivityBase() {

    @Inject lateinit var viewModel: ForgotPasswordViewModel

    lateinit var binding: BaseUsernameBinding
    @Inject lateinit var compositeDisposable: CompositeDisposable
    @Inject internal lateinit var appTracker: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding is inflated before setContentView so its root becomes the content view and
        // its toolbar is available below.
        binding = BaseUsernameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val injection = DaggerAppComponent.builder()
                .setModule(ActivityHolder(this))
                .setComponent(NormeZo.from(this).component).build()

        // Injection must finish before the click listeners and observers below touch viewModel.
        injection.inject(this)

        // track the screen view
        c_2.f(AnalyticsTracker.context, "screen_forgot_password", null,
                "Analytics\n Tracked screen: screen_forgot_password")

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_chevron_left)

        binding.helpCenterButton.setOnClickListener ({ viewModel.openHelpCenter() })
        binding.submitButton.setOnClickListener({ viewModel.setSubmitRequest( ) })

        viewModel.successEvent.observe(this, { it?.let { showSuccessDialog(resources.getString(R.string.password_forgot_success)) } ?: Unit })
        // Null error events are ignored; otherwise the exception and code are shown together.
        viewModel.errorEvent.observe(this, { it?.let { showErrorDialog(it.exception, it.errorCode) } ?: Unit })
    }

    override fun onResume() {

        super.onResume()

        // Subscriptions are added in onResume and cleared in onPause, so each resume holds one
        // pair and no result reaches a paused screen.
        compositeDisposable.add(viewModel.submitRequest.subscribe({ finish() }, { it.printStackTrace() }))
        compositeDisposable.add(viewModel.emailRequest.subscribe({ showSuccessDialog(resources.getString(R.string.password_forgot_success)) }, { it.printStackTrace() }))
    }

    override fun L0(): Boolean {

        finish()

        return true
    }

    override fun onStart() { super.onStart() }

    override fun onPause() {

        super.onPause()

        compositeDisposable.clear()
    }

    override fun onStop() { super.onStop() }
}
