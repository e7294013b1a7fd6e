/*
 * Edits one of two profile sections, chosen by the "key_type" intent extra: the free-text
 * description ("about") or birthdate and gender ("general"). onCreate builds the dependency
 * component and takes the cache and view model from it. It then fills the visible section from the
 * cached user and observes the view model for the saving overlay, messages and a one-shot success
 * signal that returns to the parent screen. Back and up presses go through saveEdits, which hands
 * current values to submitIfChanged, and a rejected save is routed to ResultHandler. The
 * save-or-discard sheet then calls back: onSaveClicked posts the success signal and
 * onDiscardClicked sends the values through updateDescription.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.analytics.Analytics
import android.os.Bundle
import android.app.DatePickerDialog
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import android.view.View
import android.widget.Toast
import androidx.core.app.NavUtils
import androidx.lifecycle.Observer
import app.post.ui.ToolbarActivity
import com.normezo.R
import com.normezo.NormeZo.NormeZoAccessor
import app.databinding.BaseProfileBinding
import app.di2.AppComponent
import app.di.SingleUseValue
import org.joda.time.format.DateTimeFormat.forPattern
import java.util.Locale
import app.di3.ActivityHolder
import dagger.internal.Preconditions
import app.profile.edit.BirthdateSetListener
import app.profile.edit.EditAboutViewModel
import app.profile.edit.GenderFemaleCheckListener
import app.profile.edit.GenderMaleCheckListener
import app.profile.edit.SaveOrDiscardDialog
import app.profile.edit.UndisclosedCheckListener
import app.repository.AppCache
import app.ui.nav.ResultHandler
import org.joda.time.DateTime

class EditAboutActivity : ToolbarActivity(), SaveOrDiscardDialog.ProfileEditListener {

    private lateinit var appCacheRepository: AppCache
    private lateinit var viewModel: EditAboutViewModel
    lateinit var binding: BaseProfileBinding

    var birthdatePicker: BirthdateSetListener? = null
    /**
     * Starts as the current time; in general mode it is replaced by the cached birthdate or a
     * year-1900 fallback, and it seeds the date picker.
     */
    @JvmField var birthdate: DateTime = DateTime()

    /**
     * A missing extra becomes "", which matches neither section, so both setup blocks are skipped
     * and analytics records the general-information screen name.
     */
    private var keyType: String = ""
    /**
     * Empty means no gender chosen; onDiscardClicked then shows the required-gender message
     * instead of sending anything.
     */
    @JvmField var gender: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppComponent.AppComponentBuilder()
            .apply {
                appModule = ActivityHolder(this@EditAboutActivity)
                componentModule = NormeZoAccessor.fromActivity(this@EditAboutActivity).component
            }
            .build()
            .apply {
                val cachedRepository = appModule.getLogger()
                // Throws before the lateinit field is assigned if the component yields null, so
                // later reads never see an unset cache.
                Preconditions.checkNotNull(cachedRepository)
                appCacheRepository = cachedRepository
                provideAuthManager()
                viewModel = notifyProvider.get()
            }

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_edit_about)

        this.setSupportActionBar(binding.toolbarCenteredBinding.toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayUseLogoEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        keyType = intent.getStringExtra("key_type").orEmpty()

        if (keyType == "about") {
            binding.toolbarCenteredBinding.setTitle(getString(R.string.edit_profile_about_me))
            binding.generalEditBinding.root.visibility = View.GONE
            binding.aboutEditBinding.root.visibility = View.VISIBLE
            binding.aboutEditBinding.editText.setText(appCacheRepository.getUser(true)?.description.orEmpty())
        }

        if (intent.getStringExtra("key_type") == "general") {
            binding.toolbarCenteredBinding.setTitle(getString(R.string.profile_generalinfo_text_general_info))

            birthdatePicker = BirthdateSetListener(this)
            binding.aboutEditBinding.root.visibility = View.GONE
            binding.generalEditBinding.root.visibility = View.VISIBLE

            // A missing or unreadable birthdate falls back to the year 1900
            try {
                birthdate = DateTime.parse(appCacheRepository.getUser(true)?.birthdate)
            } catch (e: Exception) {
                birthdate = DateTime().withYear(1900)
            }

            // Null or empty gives ""; otherwise yyyy-MM-dd is reshown as dd/M/yyyy, e.g.
            // "1990-03-07" becomes "07/3/1990", and text that does not match the pattern also
            // gives "".
            val birthdateStr = if (appCacheRepository.getUser(true)?.birthdate?.isEmpty() == true || appCacheRepository.getUser(true)?.birthdate == null) {
                ""
            } else {
                val birthdateFormat = forPattern("yyyy-MM-dd")
                try {
                    birthdateFormat.parseDateTime(appCacheRepository.getUser(true)?.birthdate).toString("dd/M/yyyy")
                } catch (e: IllegalArgumentException) {
                    ""
                }
            }

            binding.generalEditBinding.textInput.setText(birthdateStr)
            appCacheRepository.getUser(true)?.let { cuser ->
                cuser.gender?.let { personGender ->
                    gender = personGender
                    // Compared case-insensitively with the lowercased localized labels; a value
                    // matching none leaves every radio unchecked while gender still holds it.
                    if (personGender.equals(getString(R.string.gender_male).lowercase(Locale.ROOT), ignoreCase = true)) {
                        binding.generalEditBinding.firstRadio.isChecked = true
                    } else if (personGender.equals(getString(R.string.gender_female).lowercase(Locale.ROOT), ignoreCase = true)) {
                        binding.generalEditBinding.secondRadio.isChecked = true
                    } else if (personGender.equals(getString(R.string.all_undisclosed).lowercase(Locale.ROOT), ignoreCase = true)) {
                        binding.generalEditBinding.thirdRadio.isChecked = true
                    }
                }
            }
        }

        // Only a true value shows the overlay; false or null hides it.
        viewModel.saving.observe(this) { load ->
            binding.overlayBinding.root.visibility = if (load == true) View.VISIBLE else View.GONE
        }

        viewModel.descriptionErrorView.observe(this) { message ->
            message.take()?.let {
                ToastUtils.show(this, it, Toast.LENGTH_SHORT)
            }
        }

        viewModel.errorRawView.observe(this) { message ->
            message?.take()?.let {
                ErrorMessenger.showError(this, it)
            }
        }

        // Changed values ask, in the save-or-discard sheet, whether to save them.
        viewModel.saveRejectedView.observe(this, ResultHandler(6, this))

        // take() yields a value once, so a redelivered value on re-observation does not navigate
        // twice; key_type goes back so the parent knows which section was edited.
        viewModel.descriptionSavedView.observe(this) { message ->
            if (message.take() != null) {
                val intent = NavUtils.getParentActivityIntent(this)
                intent!!.putExtra("key_type", keyType)
                finish()
                NavUtils.navigateUpTo(this, intent)
            }
        }

        binding.generalEditBinding.textInput.setOnClickListener {
            // The picker opens on the birthdate held, the month counted from 0.
            DatePickerDialog(this, birthdatePicker, birthdate.year, birthdate.monthOfYear - 1, birthdate.dayOfMonth).show()
        }

        binding.generalEditBinding.firstRadio.setOnCheckedChangeListener(GenderMaleCheckListener(0, this))
        binding.generalEditBinding.secondRadio.setOnCheckedChangeListener(GenderFemaleCheckListener(0, this))
        binding.generalEditBinding.thirdRadio.setOnCheckedChangeListener(UndisclosedCheckListener(0, this))
        Analytics.trackScreen(if (keyType == "about") "screen_edit_about" else "screen_edit_general_information")
    }

    override fun onSaveClicked() {
        // The success observer treats this as finished and navigates up without calling
        // updateDescription.
        viewModel.descriptionSavedView.setValue(SingleUseValue(false))
    }

    /**
     * About mode sends only the edited description, with null birthdate and gender; general mode
     * keeps the cached description and sends the held birthdate and gender.
     */
    override fun onDiscardClicked() {
        if (keyType == "about") {
            viewModel.updateDescription(binding.aboutEditBinding.editText.text.toString(), null, null)
        }

        if (keyType == "general") {
            // Printed in the same yyyy-MM-dd form the cache is read in, e.g. 1985-06-02 gives
            // "1985-06-02".
            val dateStr = forPattern("yyyy-MM-dd").print(birthdate)
            if (gender.isEmpty()) {
                // Goes through the toast observer on descriptionErrorView, so no request is made.
                viewModel.descriptionErrorView.setValue(SingleUseValue(viewModel.context.getString(R.string.required_gender)))
            } else if (dateStr.contains("1900")) {
                // The 1900 fallback year is not sent as a birthdate
                viewModel.updateDescription(viewModel.appCacheRepository.getUser(true)?.description, null, gender)
            } else {
                viewModel.updateDescription(viewModel.appCacheRepository.getUser(true)?.description, dateStr, gender)
            }
        }
    }

    /**
     * Returning true marks the press handled; leaving the screen then rests on saveEdits and the
     * observers.
     */
    override fun onSupportNavigateUp(): Boolean {
        saveEdits()
        return true
    }

    fun getAppCacheRepository(): AppCache {
        return appCacheRepository
    }

    fun getViewModel(): EditAboutViewModel {
        return viewModel
    }

    /**
     * General mode passes the birthdate as shown in the text field, in dd/M/yyyy form, with
     * isIsoBirthdate false; about mode passes only the description with the flag true.
     */
    fun saveEdits() {
        if (keyType == "about") {
            viewModel.submitIfChanged(description = binding.aboutEditBinding.editText.text.toString(), isIsoBirthdate = true)
        }

        if (keyType == "general") {
            viewModel.submitIfChanged(birthdate = binding.generalEditBinding.textInput.text.toString(), gender = gender, isIsoBirthdate = false)
        }
    }

    /**
     * super is not called, so a back press does not finish the activity by itself.
     */
    override fun onBackPressed() {
        saveEdits()
    }

    override fun onDismiss() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
