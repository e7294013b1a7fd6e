package com.normezo.v5.screens.main.others

import app.analytics.Analytics as AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.addTextChangedListener
import com.normezo.view.activity.BaseActivity
import app.repository.AppCache
import com.normezo.R
import com.normezo.NormeZo
import compat.ContextColors
import app.di2.ActivityComponent
import component.AppComponent
import app.databinding.FilterBinding2
import deleteaccount.DeleteAccountRequest
import app.listeners3.DeleteAccountViewModel
import deleteaccount.ResourceIds
import app.ui.DeleteAccountDialog
import inject.NullChecks
import app.logging.AppUtils
import app.di3.ActivityHolder
import module.LifecycleScopes
import app.misc.CoroutineLauncher
import app.misc.ImageLoader
import util.closeKeyboard
import util.setVisibilityAndClear

class DeleteAccountActivity : BaseActivity(), DeleteAccountDialog.DeleteAccountListener {

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }

    lateinit var component: ActivityComponent
    lateinit var appCache: AppCache
    /**
     * The dialog is created with the activity, so its confirm callback reaches onConfirm here.
     */
    val presenter = DeleteAccountDialog().apply { listener = this@DeleteAccountActivity }
    lateinit var viewModel: DeleteAccountViewModel

    var selectedReasons = listOf<String>()

    lateinit var binding: FilterBinding2

    override fun onSupportNavigateUp(): Boolean {
        try {
            currentFocus?.let {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }
        // Returns true after delegating to back handling, so the up press counts as handled.
        onBackPressed()
        return true
    }

    /**
     * The delete call runs on the view model's own scope and dispatcher, not on the main thread of
     * this activity.
     */
    override fun onConfirm() {
        val model = viewModel
        CoroutineLauncher.launch(model.scope, model.dispatcher) {
            model.deleteAccount()
        }
    }

    // One place to determine if the delete button should be enabled.
    // Call this from textWatcher, toggle listener, and anywhere state changes.
    fun updateDeleteButton() = with(binding) {
        val hasReason = selectedReasons.isNotEmpty()

        val detailsEnabled = tietDelete.visibility == View.VISIBLE
        val detailsLength = tietDelete.text.toString().length
        // Details count only while the field is shown; 24 characters fail and 25 pass.
        val detailsOk = detailsEnabled && detailsLength >= 25

        val checked = checkbox.isChecked
        // Delete is allowed when a reason is picked or the checkbox is unchecked, and a checked
        // checkbox also needs visible details. Example: checkbox checked, no reason, 30 chars of
        // details gives false; unchecked with nothing entered gives true.
        val pass = (hasReason || checked) && (detailsOk || !checked)

        btnDelete.isEnabled = pass

        // The tint follows isEnabled, so the red and greyed colours always match the button state
        // set just above.
        btnDelete.backgroundTintList = if (btnDelete.isEnabled) {
            ContextColors.getColorStateList(R.color.persian_red, this@DeleteAccountActivity)
        } else {
            ContextColors.getColorStateList(R.color.color_greyed_out_50, this@DeleteAccountActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val builder = AppComponent.AppComponentBuilder()
        builder.appModule = ActivityHolder(this)
        builder.componentModule = NormeZo.getFromActivity(this).component
        val appComponent = builder.build()
        component = appComponent
        viewModel = appComponent.deleteAccountViewModelProvider.get()
        val cache = appComponent.appModule.getAppCache()
        // The cache is checked before it is stored, so appCache is never assigned a null from the
        // component.
        NullChecks.checkFromComponent(cache)
        appCache = cache

        LifecycleScopes.of(this).launchWhenReady {
            // selectedReasons is replaced wholesale by each emission from the view model, then the
            // button is re-evaluated.
            viewModel.reasons.collect { reasons ->
                selectedReasons = reasons
                updateDeleteButton()
            }
        }
        LifecycleScopes.of(this).launchWhenReady {
            viewModel.errorHint.collect { hint -> binding.tietDelete.error = hint }
        }
        LifecycleScopes.of(this).launchWhenReady {
            // On success every activity in this task is finished, not just this screen.
            viewModel.accountDeleted.collect { deleted -> if (deleted) finishAffinity() }
        }

        binding.toolbar.setTitle(getString(R.string.settings_title_delete_account))
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Without a cached user the message, question and photo keep their layout defaults.
        val user = appCache.getUser(true)
        if (user != null) {
            binding.tvMessage.text = getString(R.string.msg_delete_account, user.fullName)
            binding.tvQuestion.text = getString(R.string.question_delete_account, user.fullName)
            val photoUrl = user.displayPhoto?.url
            // A missing photo URL becomes an empty string so the loader still runs and can show
            // its default image.
            ImageLoader.loadPhotoDefault(this, photoUrl ?: "", binding.ivPhoto)
        }

        binding.switchTrouble.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleDetails(isChecked)
            updateDeleteButton()
        }

        binding.checkPrivacy.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleReason(ResourceIds.REASON_PRIVACY, isChecked)
            updateDeleteButton()
        }
        binding.checkData.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleReason(ResourceIds.REASON_DATA, isChecked)
            updateDeleteButton()
        }
        binding.checkAnother.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleReason(ResourceIds.REASON_OTHER_ACCOUNT, isChecked)
            updateDeleteButton()
        }
        binding.checkElse.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleReason(ResourceIds.REASON_ELSE, isChecked)
            updateDeleteButton()
        }
        binding.checkRemove.setOnCheckedChangeListener { button, isChecked ->
            viewModel.toggleReason(ResourceIds.REASON_REMOVE, isChecked)
            updateDeleteButton()
        }

        // Unchecking hides and clears both the reason group and the details field, which also
        // makes detailsOk false.
        binding.checkbox.setOnCheckedChangeListener { button, isChecked ->
            binding.cgReasonsGroup.setVisibilityAndClear(isChecked)
            binding.tietDelete.setVisibilityAndClear(isChecked)
            updateDeleteButton()
        }

        // Every text edit re-checks the 25 character rule.
        binding.tietDelete.addTextChangedListener { updateDeleteButton() }

        binding.btnClose.setOnClickListener {
            val bundles = viewModel.fetchButtons()
            val secondaryCta = bundles.secondaryCta
            presenter.showDeleteDialog(this, supportFragmentManager, secondaryCta)
        }

        binding.btnDelete.setOnClickListener {
            // Reasons are sent as one comma-separated string, e.g. two reasons become "a,b"; none
            // gives an empty string.
            val reasons = selectedReasons.joinToString(",")
            val request = DeleteAccountRequest(binding.tietDelete.text.toString(), reasons)
            viewModel.setDeleteAccountRequest(request)

            // The request was just set on the line above, which the non-null assertion relies on.
            presenter.showDeleteRequestDialog(this, supportFragmentManager, viewModel.deleteRequest!!)
        }

        binding.btnBack.setOnClickListener {
            binding.root.closeKeyboard()
        }

        AnalyticsTracker.trackScreen("screen_delete_account")
    }

}
