/*
 * Edits the user's education entries as a list of editable rows followed by an add button, built
 * from the view model's organizations stream. After any row change, collectOrganizations rebuilds
 * listOrganization from the adapter, and validation and posting both read that list. Back and up
 * collect the entries and ask the view model to validate them; its success stream opens the
 * save-or-discard dialog, and the dismissRequest stream finishes the screen with a result.
 * Deleting a row goes through a confirmation dialog, and a server deletion removes its row through
 * the mutablePostion stream. Injection in onCreate must run before any observer or listener
 * touches the injected fields.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.education.EducationPresenter as ItemAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ContextHolder as AppContext
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem
import app.databinding.ListToolbarBinding as ActivityEducationEditBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.others.profile.edit.items.AddButtonItem
import di.DaggerActivityComponent
import app.ui.DecisionDialog
import io.reactivex.disposables.CompositeDisposable
import app.model.enums.ExperienceType
import app.di.SingleUseValue
import javax.inject.Inject
import app.logging.AppUtils as Logger
import modules.ActivityModule
import org.joda.time.format.DateTimeFormat
import app.profile.edit.EditEducationViewModel
import app.profile.edit.LocationViewModel
import app.profile.edit.OrganizationListener
import app.profile.edit.SaveOrDiscardDialog
import app.register.RegisterStep3ViewModel
import app.newsfeed4.OrganizationListAdapter

class EditEducationActivity : ToolbarActivity(), SaveOrDiscardDialog.ProfileEditListener {
    @Inject lateinit var educationSuggestionAdapter: OrganizationListAdapter
    @Inject lateinit var editOrganizationAdapter: ItemAdapter
    @Inject lateinit var editEducationViewModel: EditEducationViewModel
    @Inject lateinit var educationHelper: LocationViewModel
    @Inject lateinit var navigator: RegisterStep3ViewModel
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var appCache: AppCache
    lateinit var binding: ActivityEducationEditBinding
    /**
     * Plain snapshot of the rows as Organization objects, cleared and refilled by
     * collectOrganizations; it holds no item with an add button or blank slot in between, so its
     * indexes need not match adapter positions.
     */
    val listOrganization = ArrayList<Organization>()

    @JvmField
    val organizationListener = object : OrganizationListener {
        override fun onEmpty() {
            // Pushes Unit into the view model's mutableRefresh, which asks for a new blank entry;
            // no row is added here.
            editEducationViewModel.mutableRefresh.value = Unit
        }

        override fun onOrganizationSelected(position: Int, organization: Organization) {
            // A row counts as blank when name, course and country name are null or empty and
            // province and city are empty strings; such a row is dropped without a prompt. A null
            // location makes the province and city checks false, so that row still gets the
            // dialog.
            if (organization.name.isNullOrEmpty() && organization.course.isNullOrEmpty() &&
                organization.location?.country?.name.isNullOrEmpty() && organization.location?.province?.isEmpty() == true &&
                organization.location?.city?.isEmpty() == true
            ) {
                editOrganizationAdapter.removeItem(position)
                collectOrganizations()
                return
            }
            // show delete alert
            val alertDialog = DecisionDialog(
                this@EditEducationActivity,
                getString(R.string.edit_organization_delete_popup_title),
                getString(R.string.edit_organization_delete_popup_message),
                getString(R.string.edit_organization_delete_popup_ok),
                getString(R.string.edit_organization_delete_popup_cancel)
            )
            alertDialog.listener = object : DecisionDialog.Listener {
                override fun onConfirm() {}

                // Deletion runs from onCancel, which the sheet's primary button (labelled by the ok
                // string) calls; onConfirm does nothing.
                override fun onCancel(dialog: DecisionDialog) {
                    // An id of -1 marks an entry that has never been saved, so there is nothing to
                    // delete on the server.
                    if (organization.id == -1) {
                        // remove only from adapter
                        editOrganizationAdapter.removeItem(position)
                    } else {
                        // delete to server
                        editEducationViewModel.deleteOrganization(organization.id, position)
                    }
                    dialog.dismiss()
                }

                override fun onOption(dialog: DecisionDialog) {}

                override fun onDismiss() {}
            }
            alertDialog.show()
            // Runs as soon as the dialog is shown, before the user answers, so it reflects the
            // rows before any deletion the dialog later makes.
            collectOrganizations()
        }
    }

    override fun onSaveClicked() {
        // Hands the view model a single-use false dismiss request; posting the collected list
        // happens only from onDiscardClicked.
        editEducationViewModel.mutableDismissRequest.value = SingleUseValue(false)
    }

    override fun onDiscardClicked() = editEducationViewModel.postOrganizations(listOrganization)

    override fun onDismiss() {}

    override fun onSupportNavigateUp(): Boolean {
        // Up does not finish the screen directly: the rows are collected and validated, and
        // closing waits for the dismissRequest stream.
        collectOrganizations()
        editEducationViewModel.validateOrganizations(listOrganization)
        return true
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; it goes through the same
        // collect-and-validate path as up.
        collectOrganizations()
        editEducationViewModel.validateOrganizations(listOrganization)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the activity component from this activity's module and the app-wide component
        // held by NormeZo, then fills the @Inject fields.
        val component = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo[this].component)
            .build()

        component.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_education_edit)
        setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.setTitle(getString(R.string.profile_text_education))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        app.analytics.Analytics.trackScreen("screen_modify_education")
        with(educationSuggestionAdapter) {
            // Marks the shared suggestion adapter as serving education entries; every row gets
            // this same adapter instance.
            organizationType = ExperienceType.EDUCATION
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@EditEducationActivity, RecyclerView.VERTICAL, false)
            adapter = editOrganizationAdapter
        }

        editEducationViewModel.error.observe(this, Observer {
            it.take()?.let { message -> ToastUtils.show(this, message, Toast.LENGTH_SHORT) }
        })

        editEducationViewModel.failure.observe(this, Observer {
            it.take()?.let { error -> ErrorMessenger.showError(this, error) }
        })

        // Valid changes are saved or dropped in the save-or-discard dialog.
        editEducationViewModel.success.observe(this, Observer {
            if (it.take() != null) {
                SaveOrDiscardDialog(this).apply { listener = this@EditEducationActivity }.show()
            }
        })

        editEducationViewModel.loading.observe(this, Observer {
            // The app bar view doubles as the loading indicator; a null value is treated as not
            // loading and hides it.
            binding.appBar.root.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // One row per education entry, then the add button.
        editEducationViewModel.organizations.observe(this, Observer { organizations ->
            val rows = organizations.map {
                // All rows share the same helpers, disposable and listener, so a subscription
                // started by any row is cleared with the rest in onStop.
                EditEducationOrganizationItem(it, educationHelper, editEducationViewModel, navigator, disposable,
                    educationSuggestionAdapter, organizationListener)
            }.toMutableList<com.normezo.appui.rv.adapter.item.SimpleAdapterItem>()
            rows.add(AddButtonItem(organizationListener))
            editOrganizationAdapter.setItems(rows)
            collectOrganizations()
        })

        // A new empty entry goes in above the add button.
        editEducationViewModel.refresh.observe(this, Observer {
            // The add button is the last row, so itemCount - 1 is its index and the blank entry
            // goes just before it. With 3 entries plus the button, itemCount 4 gives position 3
            // and the button moves to 4; coerceAtLeast(0) keeps an empty adapter at 0.
            val position = (editOrganizationAdapter.itemCount - 1).coerceAtLeast(0)
            editOrganizationAdapter.addItems(position, EditEducationOrganizationItem(
                Organization(name = "", type = ExperienceType.EDUCATION.description), educationHelper,
                editEducationViewModel, navigator, disposable, educationSuggestionAdapter, organizationListener))
            // Scrolls to the last index, the add button, which keeps the newly added row in view.
            binding.recyclerView.scrollToPosition(editOrganizationAdapter.itemCount - 1)
            collectOrganizations()
        })

        // The screen closes once the entries are saved (RESULT_OK) or left as they were.
        editEducationViewModel.dismissRequest.observe(this, Observer {
            // take() yields the request at most once; a null value leaves the screen open.
            val saved = it.take() ?: return@Observer
            if (saved) app.analytics.Analytics.trackEvent("edit_profile")
            setResult(if (saved) RESULT_OK else RESULT_CANCELED)
            finish()
        })

        // A deleted entry's row goes.
        editEducationViewModel.mutablePostion.observe(this, Observer { position ->
            if (position >= 0) {
                editOrganizationAdapter.removeItem(position)
                collectOrganizations()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes every current subscription but leaves the container usable, so rows can
        // add new ones after the screen restarts.
        disposable.clear()
    }

    // Rebuilds listOrganization from the education items currently in the adapter
    fun collectOrganizations() {
        listOrganization.clear()
        // The range includes itemCount itself; getOrNull returns null for that index, and
        // AddButtonItem rows fail the type check, so only education items are copied.
        for (index in 0..editOrganizationAdapter.itemCount) {
            val item = editOrganizationAdapter.items.getOrNull(index)
            if (item is EditEducationOrganizationItem) {
                val organization = with(item) {
                    // The mapping crosses names: the item's description becomes name,
                    // organizationName becomes position, location becomes course, and
                    // locationDetail becomes city. Nature and description are always empty, and
                    // the type is always education.
                    Organization(
                        id = organization.id,
                        userId = organization.userId,
                        organization = OrganizationId(organizationId),
                        name = description,
                        location = Location(
                            province = regionName,
                            country = Location.Country(name = countryName),
                            city = locationDetail
                        ),
                        nature = "",
                        type = "education",
                        position = organizationName,
                        course = location,
                        startDate = startDate?.let { DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(it).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: formatStartDate(),
                        endDate = try {
                            // Dates are stored from month-and-year text. For example, "March 2020"
                            // parses with MMMM yyyy and is written as 2020-03-01T00:00:00.000Z. An
                            // empty end date falls back to formatEndDate(), and a missing start
                            // date falls back to formatStartDate().
                            if (endDate.isNullOrEmpty())
                                formatEndDate()
                            else DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(endDate).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        } catch (e: Exception) {
                            // Any exception while building the end date, including text that does
                            // not match MMMM yyyy, stores this string resource in place of a date.
                            context.getString(R.string.text_present_translation_false)
                        },
                        description = "",
                        isCurrent = currentlyAttending
                    )
                }
                // Writes the rebuilt copy back into the row, so the row's organization always
                // holds the last collected values with its original id and userId.
                item.organization = organization
                listOrganization.add(organization)
            }
        }
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val defaultIndex = 0
    }
}
