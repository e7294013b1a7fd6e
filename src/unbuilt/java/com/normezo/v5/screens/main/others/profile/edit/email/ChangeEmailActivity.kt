package com.normezo.v5.screens.main.others.profile.edit.email

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import app.ui.callback.ResponseHandler
import app.ui.callback.CallbackDispatcher

import com.normezo.R
import com.normezo.NormeZo

import d5.ErrorHandlerStub
import d5.ErrorLogger
import d5.SearchType

import app.profile.email.ChangeEmailViewModel

import app.repository.AppCache

import javax.inject.Inject

import app.databinding.ActivityChangeEmailBinding
import app.post.ui.DownloadActivityBase
import app.di2.AppComponent
import app.di3.ActivityHolder
import app.groups3.NavigationClickListener
import app.analytics.Analytics as AnalyticsTracker
import hl.ErrorDialogFragment
import app.screens.callbacks2.ErrorHandler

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before anything below reads the @Inject fields, because reading a
        // lateinit field before it is set throws.
        AppComponent.Builder()
            .activityHolder(ActivityHolder(this))
            .normeZoComponent(NormeZo.NormeZoAccessor.fromActivity(this).component)
            .build()
            .inject(this)

        // createResultIntent reads binding, so it must not be called before this assignment.
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.setSupportActionBar(binding.loadingState.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.loadingState.setTitle(getString(R.string.change_email_toolbar_title))

        // If getUser returns null, String.format inserts the text "null" for the email.
        binding.errorText.text = String.format(getString(R.string.change_email_title), appCacheRepository.getUser(true)?.email)

        binding.inputLayout.setOnClickListener(NavigationClickListener(6, this))

        // Only the errorMessage stream goes through the extra i(...) step before subscribing; the
        // other three streams subscribe directly.
        val errorMessageObserver = changeEmailViewModel.errorMessage
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResponseHandler(7, this), ErrorHandlerStub(3))
        disposable.add(errorMessageObserver)

        val codeSentObserver = changeEmailViewModel.codeSent.subscribe(CallbackDispatcher(10, this), ErrorLogger())
        disposable.add(codeSentObserver)

        val emailChangedObserver = changeEmailViewModel.emailChanged.subscribe(com.google.firebase.crashlytics.internal.common.e_2(8, this), ErrorHandler(5))
        disposable.add(emailChangedObserver)

        val codeVerifiedObserver = changeEmailViewModel.codeVerified.subscribe(com.google.firebase.crashlytics.internal.common.f_2(11, this), SearchType(1))
        disposable.add(codeVerifiedObserver)
    }

    /**
     * This returns true for every item, so no menu item reaches the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * The email comes from whatever is in the input field when this is called. Readers of the
     * result must use the keys "ExtrasEmail" and "ExtrasIsEmailVerified".
     */
    fun createResultIntent(isVerified: Boolean): Intent
        = Intent().putExtra("ExtrasEmail", binding.inputField.text.toString())
                .putExtra("ExtrasIsEmailVerified", isVerified)

    companion object {
        const val RESULT_OK_CODE = 0
    }
}
