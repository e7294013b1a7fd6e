/*
 * Lets the user delete their account after picking reasons. onCreate builds the DI component, view
 * model and app cache, starts collectors for reasons, error hints and the delete result, and wires
 * each reason check box to the view model. updateDeleteButton enables the delete button only when
 * those inputs allow it. Tapping the button opens a confirmation dialog, whose confirm reaches
 * onConfirm, which runs the deletion in the view model's scope.
 */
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di2.ActivityComponent
import di.DaggerActivityComponent
import app.databinding.ActivityDeleteAccountBinding
import app.listeners3.DeleteAccountViewModel
import app.listeners3.deleteAccount
import app.listeners3.listenDeleteResult
import app.listeners3.ClearIconTextWatcher
import app.listeners3.listenErrorHint
import app.listeners3.listenReasons
import app.ui.DeleteAccountDialog
import app.logging.AppUtils
import modules.ActivityModule
import kotlinx.coroutines.launch
import app.misc.ImageLoader

class DeleteAccountActivity : BaseActivity(), DeleteAccountDialog.DeleteAccountListener {

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }

    lateinit var component: ActivityComponent
    lateinit var appCache: AppCache
    /**
     * Created with the activity and pointed back at it, so a confirm in the dialog calls
     * onConfirm.
     */
    val presenter = DeleteAccountDialog().apply { listener = this@DeleteAccountActivity }
    lateinit var viewModel: DeleteAccountViewModel

    /**
     * Read by updateDeleteButton; an empty list means no listed reason counts as chosen.
     */
    var selectedReasons = listOf<String>()

    lateinit var binding: ActivityDeleteAccountBinding

    /**
     * Hides the soft keyboard for the focused view, if there is one, before going back. Any error
     * while hiding it is only logged, so navigation still happens. Returning true marks the up
     * event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        try {
            currentFocus?.let {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }
        onBackPressed()
        return true
    }

    override fun onConfirm() {
        val model = viewModel
        // The deletion runs in the view model's own scope and context rather than the activity's
        // lifecycleScope.
        model.viewModelScope.launch(model.uiCoroutineContext) {
            model.deleteAccount()
        }
    }

    // One place to determine if the delete button should be enabled.
    // Call this from textWatcher, toggle listener, and anywhere state changes.
    fun updateDeleteButton() = with(binding) {
        // The button passes when a reason is chosen or checkBox4 is checked, and, if checkBox4 is
        // checked, the visible details field has at least 25 characters. For example, no reason
        // with checkBox4 checked and 24 characters gives false, and 25 characters gives true. One
        // reason with checkBox4 unchecked gives true.
        val hasReason = selectedReasons.isNotEmpty()

        // A hidden details field never satisfies the length rule, whatever text it holds.
        val detailsEnabled = editText.visibility == View.VISIBLE
        val detailsLength = editText.text.toString().length
        val detailsOk = detailsEnabled && detailsLength >= 25

        val checked = checkBox4.isChecked
        val pass = (hasReason || checked) && (detailsOk || !checked)

        button.isEnabled = pass

        button.backgroundTintList = if (button.isEnabled) {
            ContextCompat.getColorStateList(this@DeleteAccountActivity, R.color.persian_red)
        } else {
            ContextCompat.getColorStateList(this@DeleteAccountActivity, R.color.color_greyed_out_50)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity component is built from this activity and the application's component; it
        // supplies the view model factory's dependencies and the cache.
        val appComponent = DaggerActivityComponent.builder().activityModule(ActivityModule(this))
            .appComponent(NormeZo.from(this).component).build()
        component = appComponent
        viewModel = ViewModelProvider(this, DeleteAccountViewModel.ViewModelFactory(appComponent.appCache(), appComponent.userRepository()))
            .get(DeleteAccountViewModel::class.java)
        // appCache() checks the component's cache is not null before it is stored.
        val cache = appComponent.appCache()
        // Must be set before getUser below, since reading the lateinit field unset throws.
        appCache = cache

        // Each collector runs only while the activity is at least started and suspends otherwise.
        lifecycleScope.launchWhenStarted { listenReasons() }
        lifecycleScope.launchWhenStarted { listenErrorHint() }
        lifecycleScope.launchWhenStarted { listenDeleteResult() }

        binding.toolbar.setTitle(getString(R.string.settings_title_delete_account))
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // With no user, the greeting texts and photo keep their layout defaults; a missing photo
        // URL is passed as an empty string.
        val user = appCache.getUser(true)
        if (user != null) {
            binding.textView2.text = getString(R.string.msg_delete_account, user.fullName)
            binding.textView3.text = getString(R.string.question_delete_account, user.fullName)
            val photoUrl = user.displayPhoto?.url
            ImageLoader.loadPhotoDefault(this, photoUrl ?: "", binding.imageView2)
        }

        // Each reason box adds or removes its reason string in the view model and then
        // re-evaluates the button.
        binding.checkBox7.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_trouble), isChecked)
            updateDeleteButton()
        }

        binding.checkBox5.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_privacy), isChecked)
            updateDeleteButton()
        }
        binding.checkBox2.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_data), isChecked)
            updateDeleteButton()
        }
        binding.checkBox1.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_another_account), isChecked)
            updateDeleteButton()
        }
        binding.checkBox3.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_distracting), isChecked)
            updateDeleteButton()
        }
        binding.checkBox6.setOnCheckedChangeListener { button, isChecked ->
            viewModel.updateReasons(getString(R.string.reason_delete_account_remove), isChecked)
            updateDeleteButton()
        }

        // checkBox4 shows the details group and field; unchecking it clears the text, so a later
        // re-check starts from zero characters.
        binding.checkBox4.setOnCheckedChangeListener { button, isChecked ->
            binding.group.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.editText.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!isChecked) binding.editText.text?.clear()
            updateDeleteButton()
        }

        // Every text edit re-checks the 25 character rule, hands the details to the view model's
        // check and shows the clear icon while there is text.
        binding.editText.addTextChangedListener(ClearIconTextWatcher(this))

        // Cancel leaves the screen; the delete button asks for confirmation in the dialog, whose
        // confirm reaches onConfirm.
        binding.textView1.setOnClickListener {
            AnalyticsTracker.trackEvent("delete_account_cancel")
            onBackPressed()
        }

        binding.button.setOnClickListener {
            AnalyticsTracker.trackEvent("delete_account_delete")
            presenter.show(supportFragmentManager, "AccountDeletionDialog")
        }

        // Clearing is a text edit, so the text watcher runs and re-checks the button.
        binding.imageView1.setOnClickListener {
            binding.editText.text?.clear()
        }

        AnalyticsTracker.trackScreen("screen_delete_account")
    }

}
