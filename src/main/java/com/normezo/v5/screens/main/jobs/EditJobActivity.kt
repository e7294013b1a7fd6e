/*
 * Edits an existing job post: onCreate fills the form from intent extras, seeds
 * AppState.selectedLocations with the job's location, and marks the user types listed in the
 * comma-separated suitability extra. Typed company text is debounced into searchText. The
 * user-type spinner reports changes through onItemChecked, which keeps userTypeChecked and
 * selectedUserTypes in step through the index order of userTypeKeys. The post button opens a
 * confirmation dialog whose positive button hands off to ButtonClickListener with code 4, and
 * updateJobPost runs UpdateJobPostCoroutine with this activity. The Rx subscription is disposed in
 * onDestroy.
 */
package com.normezo.v5.screens.main.jobs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding3.widget.textChanges
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.view.widget.MultiSpinner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_edit_job.*

import app.post.ui.ToolbarActivity
import app.util.ContextHolder as AppContext
import app.repository.AppCache
import app.repository.CloudRepository
import app.repository.JobRepository
import app.repository.OrganizationRepository
import app.di2.AppComponent as DaggerAppComponent
import app.ui.DialogClickListener
import app.ui.callbacks3.ButtonClickListener
import app.di3.ActivityHolder
import app.misc.AppState
import app.logging.AppUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.editjob.UpdateJobPostCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class EditJobActivity : ToolbarActivity(), MultiSpinner.ItemCheckListener {

    /**
     * Read from the ExtrasID extra; 0 when it is missing.
     */
    var extrasId = 0

    private var selectedStateId = 0

    lateinit var appCache: AppCache

    lateinit var organizationRepository: OrganizationRepository

    private lateinit var jobService: JobRepository

    lateinit var profileRepository: CloudRepository

    /**
     * Id of the job being edited; empty when the extra is missing.
     */
    var jobId = ""

    private var jobPosition = ""

    private var company = ""

    var location = ""

    private var description = ""

    private var suitability = ""

    /**
     * Keys in the same order as the spinner's labels and userTypeChecked, so a spinner position
     * maps to the key stored in selectedUserTypes.
     */
    private var userTypeKeys: List<String> = listOf(
            "pharmacy_manager",
            "pharmacist",
            "pharmacy_assistant",
            "pharmacy_student"
    )

    /**
     * Keys of the checked user types; seeded from suitability and then changed by onItemChecked.
     */
    @JvmField var selectedUserTypes: ArrayList<String> = ArrayList()

    /**
     * Four flags, one per entry of userTypeKeys, all false until suitability or the spinner sets
     * them.
     */
    private var userTypeChecked = ArrayList<Boolean>(4).apply {
        for (i in 0..3) {
            add(false)
        }
    }

    /**
     * Latest company text after the 500 ms pause, written by the subscription in onCreate.
     */
    @JvmField
    var searchText = ""

    /**
     * Holds the company text subscription so that onDestroy can stop it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(R.layout.activity_edit_job, getString(R.string.job_create_title_jobpost))

        app.analytics.Analytics.with(AppContext.context).screen("screen_modify_job", null as com.segment.analytics.Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_modify_job")

        // Every repository field below comes from this component, so it is built before they are
        // used.
        val component = DaggerAppComponent.AppComponentBuilder()
                .apply { appModule = ActivityHolder(this@EditJobActivity); componentModule = NormeZo.fromActivity(this@EditJobActivity).component }.build()

        with(component) {
            this@EditJobActivity.appCache = appModule.getLogger()

            organizationRepository = provideStoreFactory()

            jobService = provideNavigator()

            profileRepository = provideFgDataSource()
        }

        // job list values
        with(intent) {
            extrasId = getIntExtra("ExtrasID", 0)
            jobId = getStringExtra("ExtrasJobID") ?: ""
            jobPosition = getStringExtra("ExtrasJobPosition") ?: ""
            company = getStringExtra("ExtrasCompany") ?: ""
            description = getStringExtra("ExtrasDescription") ?: ""
            location = getStringExtra("ExtrasLocation") ?: ""
            suitability = getStringExtra("ExtrasSuitability") ?: ""
        }
        // Replaces any earlier shared selection with this job's single location; when the extra is
        // missing this adds an empty string, so the list is still not empty.
        AppState.selectedLocations.clear()
        AppState.selectedLocations.add(location)

        // Example: "pharmacist,pharmacy_student" adds both keys; an empty suitability adds one
        // empty string.
        selectedUserTypes.addAll(suitability.split(",").toList())

        tvJobId.text = jobId

        // Strips square brackets, so "[North]" shows as North.
        tvLocation.text =
                location.replace("[", "").replace("]", "")

        actvCompany.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Suggestions may appear after one typed character.
            threshold = 1
            setText(company)
        }
        disposables.add(
                actvCompany
                        .textChanges()
                        .skipInitialValue()
                        .map { it.toString() }
                        .distinctUntilChanged()
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            searchText = it
                        }, {
                            // Errors are only printed, and the stream ends after the first one.
                            it.printStackTrace()
                        })
        )
        etPosition.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setText(jobPosition)
        }
        etDescription!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        etDescription!!.setText(description)

        val userTypes: List<String> = listOf(
                getString(R.string.usertype_pharmacymanager),
                getString(R.string.usertype_pharmacist),
                getString(R.string.usertype_pharmacyassistant),
                getString(R.string.usertype_pharmacystudent)
        )

        // Matches each exact key, so "pharmacist" sets only index 1, and unknown entries set
        // nothing.
        try {
            suitability.split(",").forEach {
                if ("pharmacy_manager" == it) {
                    userTypeChecked[0] = true
                }
                if ("pharmacist" == it) {
                    userTypeChecked[1] = true
                }
                if ("pharmacy_assistant" == it) {
                    userTypeChecked[2] = true
                }
                if ("pharmacy_student" == it) {
                    userTypeChecked[3] = true
                }
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, EditJobActivity::class.java, e)
        }

        spinnerUserType.setOptions(
                userTypes, getString(
                R.string.post_jobcreate_text_usertype
        ), this, getString(R.string.placeholder_user_type),
                0
        )
        spinnerUserType.setSelected(
                userTypeChecked
                        .toBooleanArray())

        // A job without a location lets the user pick one through DialogClickListener with code 1;
        // an existing location stays fixed.
        if (location.isEmpty()) {
            tvLocation.isEnabled = true
            tvLocation.setOnClickListener(DialogClickListener(1, this))

        } else {
            tvLocation.isEnabled = false
        }

        btnPost.setOnClickListener {
            try {
                // One listener serves both buttons and switches on which one was pressed.
                val listener = DialogInterface.OnClickListener { dialogInterface, i ->
                    when (i) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // ButtonClickListener is called directly, with btnPost as the clicked
                            // view.
                            ButtonClickListener(4, this).onClick(btnPost)
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialogInterface.dismiss()
                            return@OnClickListener
                        }
                    }
                }
                val builder = AlertDialog.Builder(this)
                builder.setPositiveButton(R.string.post_jobcreate_button_confirm, listener)
                builder.setNegativeButton(R.string.button_cancel, listener)
                // The message depends only on whether a location is selected; confirming runs the
                // post's checks and sends the job (ButtonClickListener 4), and cancel only closes it.
                if (AppState.selectedLocations.isEmpty()) {
                    builder.setMessage(R.string.job_no_location)
                } else {
                    builder.setMessage(R.string.job_no_subscription)
                }
                val dialog = builder.create()
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the flags and the key list in step. Example: checking position 2 sets
     * userTypeChecked[2] and adds pharmacy_assistant; unchecking it removes one occurrence.
     */
    override fun onItemChecked(position: Int, item: String, isChecked: Boolean) {
        val userType = userTypeKeys[position]
        userTypeChecked[position] = isChecked

        // Re-sends all four flags so that the spinner shows the same state as userTypeChecked.
        spinnerUserType.setSelected(userTypeChecked.toBooleanArray())

        if (isChecked) {
            selectedUserTypes.add(userType)
        } else {
            selectedUserTypes.remove(userType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the debounced subscription so it cannot write searchText after the screen is gone.
        disposables.dispose()
    }

    /** The job service the save coroutine (UpdateJobPostCoroutine) sends the edit through. */
    val jobRepository: JobRepository
        get() = jobService

    /**
     * The id of the organization picked from the company suggestions (OrganizationClickListener sets
     * it; 0 while none is picked): sent as JobRepository.editJob's organizationId.
     */
    @JvmField
    var selectionCount = 0

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /** A view of this screen by id (the post button's checks read the form's fields so). */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** Sends the edited job (once the post button's checks have passed). */
    fun updateJobPost() {
        // lifecycleScope cancels the coroutine if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) { UpdateJobPostCoroutine(this@EditJobActivity).run() }
    }
}
