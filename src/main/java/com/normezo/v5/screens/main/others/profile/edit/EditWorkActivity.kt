/*
 * Lets the user edit a profile's work-experience entries as rows in a list. In onCreate, Dagger
 * injects the dependencies, and then LiveData from EditProfileViewModel drives the screen:
 * organizations rebuilds the rows plus a trailing add button, completion inserts a blank row,
 * selectedPosition removes a row, and validity closes the screen. The private organizations list
 * is a snapshot that collectOrganizationItems rebuilds from the adapter's rows, and it must be
 * refreshed before validation or a batch post reads it. Back and up both collect and validate, and
 * a saveSuccess value opens the save-or-discard dialog, whose choices come back through
 * onSaveClicked and onDiscardClicked.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.education.EducationPresenter as ItemAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.databinding.DataBindingUtil
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.others.profile.edit.items.AddButtonItem
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import app.databinding.WorkListBinding as ActivityEditWorkBinding
import di.DaggerActivityComponent
import app.ui.DecisionDialog
import io.reactivex.disposables.CompositeDisposable
import app.model.enums.ExperienceType
import events.EventBusViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modules.ActivityModule
import app.profile.edit.deleteOrganization
import app.register.RegisterStep3ViewModel
import app.profile.edit.EditProfileViewModel
import app.profile.edit.LocationViewModel
import app.profile.edit.OrganizationListener
import app.profile.edit.PostOrganizationBatchCoroutine
import app.profile.edit.SaveOrDiscardDialog
import app.newsfeed4.OrganizationListAdapter as WorkSuggestionAdapter
import org.joda.time.DateTime
import app.validation.ActivitySetup as ScreenSetup
import app.di.SingleUseValue

class EditWorkActivity : ToolbarActivity(), SaveOrDiscardDialog.ProfileEditListener {

    @Inject
    lateinit var sessionStore: AppCache
    @Inject
    lateinit var editWorkViewModel: EditProfileViewModel
    @Inject
    lateinit var navigator: LocationViewModel

    @Inject
    lateinit var eventBus: EventBusViewModel
    @Inject
    lateinit var disposable: CompositeDisposable
    @Inject
    lateinit var workSuggestionAdapter: WorkSuggestionAdapter
    @Inject
    lateinit var editOrganizationAdapter: ItemAdapter
    @Inject
    lateinit var registrationStep3ViewModel: RegisterStep3ViewModel
    private lateinit var binding: ActivityEditWorkBinding

    /**
     * Snapshot of the edited entries, cleared and refilled by collectOrganizationItems, so it
     * matches the rows only right after that call.
     */
    private val organizations: ArrayList<Organization> = ArrayList()

    /**
     * Shared by every entry row and by the add button: rows report removal requests here, and
     * onEmpty adds a blank entry.
     */
    val organizationListener: OrganizationListener = object : OrganizationListener {
        override fun onOrganizationSelected(index: Int, organization: Organization) {
            // An entry with no data at all is removed without asking
            if (organization.name.isNullOrEmpty() && organization.nature.isNullOrEmpty()
                && organization.position.isNullOrEmpty() && organization.location?.country?.name.isNullOrEmpty()
                && organization.location?.province?.isEmpty() == true && organization.location?.city?.isEmpty() == true
            ) {
                editOrganizationAdapter.removeItem(index)
                collectOrganizationItems()
            } else {
                val dialog = DecisionDialog(this@EditWorkActivity,
                    getString(R.string.edit_organization_delete_popup_title),
                    getString(R.string.edit_organization_delete_popup_message),
                    getString(R.string.edit_organization_delete_popup_ok),
                    getString(R.string.edit_organization_delete_popup_cancel)
                )
                // Deletion runs from onCancel; onConfirm, onDismiss and onOption do nothing.
                dialog.listener = object : DecisionDialog.Listener {
                    override fun onDismiss() = Unit
                    override fun onConfirm() = Unit

                    override fun onCancel(dialog: DecisionDialog) {
                        // An id of zero or below means the entry has no server id, so only the row
                        // is dropped; otherwise the loading overlay is shown and the view model
                        // deletes by id and row index.
                        if (organization.id <= 0) {
                            editOrganizationAdapter.removeItem(index)
                        } else {
                            editWorkViewModel.loadingData.value = true
                            editWorkViewModel.viewModelScope.launch(Dispatchers.Main) {
                                editWorkViewModel.deleteOrganization(organization.id, index)
                            }
                        }

                        dialog.dismiss()
                    }

                    override fun onOption(dialog: DecisionDialog) = Unit
                }
                dialog.show()
                // The dialog does not block, so this snapshot is taken before the user chooses and
                // reflects the rows as they were when it opened.
                collectOrganizationItems()
            }
        }

        override fun onEmpty() {
            // Posting to completionData fires the completion observer below, which inserts a blank
            // entry.
            editWorkViewModel.completionData.value = Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent())
            .build()
        component.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_work)
        ScreenSetup.setUp(this)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        binding.toolbarBinding.setTitle(getString(R.string.editprofile_workdetails_title_workexperience))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        Analytics.trackScreen("screen_modify_work")

        // Limits the suggestions shared with every row to work organizations.
        workSuggestionAdapter.organizationType = ExperienceType.WORK
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EditWorkActivity)
            adapter = editOrganizationAdapter
        }

        editWorkViewModel.errorMessage.observe(this, Observer {
            // take() gives the message or null, and only non-null values are shown.
            it.take()?.let { message -> ToastUtils.show(this, message, Toast.LENGTH_SHORT) }
        })
        editWorkViewModel.error.observe(this, Observer {
            it.take()?.let { error -> ErrorMessenger.showError(this, error) }
        })
        // Valid changes are saved or dropped in the save-or-discard dialog.
        editWorkViewModel.saveSuccess.observe(this, Observer {
            if (it.take() != null) SaveOrDiscardDialog(this).apply { listener = this@EditWorkActivity }.show()
        })
        editWorkViewModel.loading.observe(this, Observer {
            // A null loading value counts as not loading and hides the overlay.
            binding.loadingOverlay?.root?.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        // One row per work entry, then the add button.
        editWorkViewModel.organizations.observe(this, Observer { organizations ->
            val rows = organizations.filter { it.type == ExperienceType.WORK.description }.map<Organization, SimpleAdapterItem> {
                EditWorkOrganizationItem(it, navigator, editWorkViewModel, registrationStep3ViewModel, disposable,
                    workSuggestionAdapter, organizationListener)
            }.toMutableList()
            rows.add(AddButtonItem(organizationListener))
            // The snapshot is refreshed at once so that it matches the new rows.
            editOrganizationAdapter.setItems(rows)
            collectOrganizationItems()
        })
        // A new empty entry goes in above the add button.
        editWorkViewModel.completion.observe(this, Observer {
            // With two entries and the button (three rows), the blank entry goes at index 2, just
            // above the button; coerceAtLeast keeps the index at 0 for an empty adapter.
            val position = (editOrganizationAdapter.itemCount - 1).coerceAtLeast(0)
            editOrganizationAdapter.addItems(position, EditWorkOrganizationItem(
                Organization(name = "", type = ExperienceType.WORK.description), navigator, editWorkViewModel,
                registrationStep3ViewModel, disposable, workSuggestionAdapter, organizationListener))
            // Scrolls to the last row, which is the add button, so the new entry just above it
            // comes into view.
            binding.recyclerView.scrollToPosition(editOrganizationAdapter.itemCount - 1)
        })
        // The screen closes once the entries are saved (RESULT_OK) or left as they were.
        editWorkViewModel.validity.observe(this, Observer {
            // A null take() means the value was already used, so the observer returns without
            // finishing.
            val saved = it.take() ?: return@Observer
            if (saved) Analytics.trackEvent("edit_profile")
            setResult(if (saved) RESULT_OK else RESULT_CANCELED)
            finish()
        })
        // A deleted entry's row goes.
        editWorkViewModel.selectedPosition.observe(this, Observer { position ->
            if (position != null && position >= 0) {
                editOrganizationAdapter.removeItem(position)
                collectOrganizationItems()
            }
        })
    }

    override fun onSaveClicked() {
        // Posting false makes the validity observer finish with RESULT_CANCELED and no analytics
        // event.
        editWorkViewModel.validityData.value = SingleUseValue(false)
    }

    override fun onDiscardClicked() {
        // Every entry in the last snapshot becomes one batch item, and
        // PostOrganizationBatchCoroutine sends them on the main dispatcher with the loading
        // overlay shown.
        val organizationList = ArrayList<CreateOrganizationBatchBody.Organizations>()
        organizations.forEach {
            // A "present" end date is sent as the current time
            val endDate: String? = if (it.endDate.equals(editWorkViewModel.resources.getString(R.string.text_present_translation_false), ignoreCase = true)) {
                DateTime().toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } else {
                it.endDate
            }
            // Zero or negative ids are sent as null, so the batch item carries no affiliation id.
            val affiliationId: Int? = if (it.id <= 0) null else it.id

            organizationList.add(
                CreateOrganizationBatchBody.Organizations(affiliationId,
                    CreateOrganizationBatchBody.Organizations.Organization(
                        it.name,
                        it.type,
                        it.location?.country?.name,
                        it.location?.province,
                        it.location?.city,
                        it.nature
                    ),
                    it.isCurrent,
                    it.startDate,
                    endDate,
                    it.description,
                    it.position,
                    "",
                    ""
                )
            )
        }
        editWorkViewModel.loadingData.value = true
        editWorkViewModel.viewModelScope.launch(Dispatchers.Main) {
            PostOrganizationBatchCoroutine(organizations, editWorkViewModel, organizationList)()
        }
    }

    /**
     * Up does not finish directly: it collects the rows and hands them to validation, and the
     * screen closes only from the validity observer.
     */
    override fun onSupportNavigateUp(): Boolean {
        collectOrganizationItems()
        editWorkViewModel.validateOrganizations(organizations)
        return true
    }

    override fun onDismiss() = Unit

    private fun collectOrganizationItems() {
        // Removing and refilling, rather than merging, means deleted rows leave no stale entries
        // behind.
        organizations.clear()
        val lastPos: Int = editOrganizationAdapter.itemCount - 1
        // For an empty adapter, lastPos is -1, the loop is skipped and the snapshot stays empty.
        if (lastPos >= DEFAULT_POSITION) {
            for (i in 0..lastPos) {
                val organization = editOrganizationAdapter.items.getOrNull(i)
                // Only entry rows are built into organizations, so the add button is skipped.
                if (organization is EditWorkOrganizationItem) {
                    organizations.add(organization.buildOrganization())
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; closing waits for the
        // validity result.
        collectOrganizationItems()
        editWorkViewModel.validateOrganizations(organizations)
    }

    /**
     * Disposes on destroy, not on stop, so the composite the rows share still takes subscriptions
     * when the screen comes back from the background.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    companion object {
        /**
         * The lowest adapter index, used as the lower bound when checking that the adapter has
         * rows.
         */
        const val DEFAULT_POSITION: Int = 0
    }

}
