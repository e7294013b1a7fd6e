/*
 * Backs one editable work-experience row in the profile editor. The constructor copies an
 * Organization into public form fields, bindViewHolder writes them into the inputs and hooks up
 * the pickers, autocomplete and save, and buildOrganization turns the fields back into a new
 * Organization. Dates are shown as "MMMM yyyy" and saved in a timestamp form, and the "present"
 * string stands for an open end date. Typing asks EditProfileViewModel for matches, and its
 * suggestions LiveData refills the shared suggestionAdapter.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.v5.entities.OrganizationName
import android.app.DatePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.cpd.OptionsActionClickListener
import com.normezo.view.activity.BaseActivity
import app.profile.edit.EditProfileViewModel
import app.profile.edit.LocationPickerDialog
import app.profile.edit.LocationViewModel
import app.profile.edit.OrganizationListener
import profileedit.EditItemClickListener
import profileedit.WorkLocationCallback
import profileedit.OrganizationSuggestionClickListener
import profileedit.WorkDateSetListener
import profileedit.WorkPresentCheckListener
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.register.RegisterStep3ViewModel
import android.view.View
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.peltemex.PackagingPhotoOrEndDateClickListener
import app.peltemex.DialogClickListener
import app.peltemex.DrugClassClickListener
import app.databinding.EditWorkOrganizationBindingBase
import app.listeners3.DispatchingClickListener
import app.newsfeed4.OrganizationListAdapter
import app.util.ContextHolder as AppContext

class EditWorkOrganizationItem(
        organization: Organization,
        val locationViewModel: LocationViewModel,
        @JvmField val viewModel: EditProfileViewModel,
        val viewModel2: RegisterStep3ViewModel,
        val lifecycle: io.reactivex.disposables.CompositeDisposable,
        @JvmField val suggestionAdapter: OrganizationListAdapter,
        clickListener: OrganizationListener?,
    ) : SimpleAdapterItem() {

    /**
     * The application's until the first bind sets the row's; organizationTo and buildOrganization
     * read it.
     */
    var context: Context = AppContext.context
    /**
     * This callback is given this item, so location choices from pickers opened by
     * showLocationPicker come back to this row.
     */
    val locationCallback = WorkLocationCallback(this)
    /**
     * Set on each bind, and reading it before the first bind throws. The LiveData observers read
     * this property, so they update whichever row view was bound last.
     */
    lateinit var binding: EditWorkOrganizationBindingBase
    lateinit var calendar: Calendar
    /**
     * Holds the activity the two observers were registered with. It is compared by identity, so
     * repeat binds in the same activity add no more observers.
     */
    private var observedActivity: BaseActivity? = null

    /**
     * Declared above the field initializers below, because organizationFrom and organizationTo
     * read it while those initializers run. buildOrganization replaces it with the saved copy.
     */
    var organization: Organization = organization
    @JvmField var listener: OrganizationListener? = clickListener
    @JvmField var organizationName: String? = organization.name ?: ""
    @JvmField var nature: String? = organization.nature ?: ""
    @JvmField var about: String? = organization.description ?: ""
    /**
     * These initializers read organizationFrom and organizationTo, which are declared below; both
     * getters catch errors and fall back, to an empty string and the "present" text.
     */
    @JvmField var startDate: String? = organizationFrom
    @JvmField var endDate: String? = organizationTo
    @JvmField var role: String? = organization.position ?: ""
    @JvmField var country: String? = organization.location?.country?.name ?: ""
    /**
     * The fields cross over: locationDetail holds location.city and city holds location.province,
     * and buildOrganization writes them back the same way.
     */
    @JvmField var locationDetail: String? = organization.location?.city ?: ""
    @JvmField var city: String? = organization.location?.province ?: ""
    @JvmField var organizationId: Int? = organization.organization.id
    @JvmField var current: Boolean = organization.isCurrent ?: false

    /**
     * Start date shown as "MMMM yyyy"; an unparsable date falls back to the value from org.joda.time.DateTime(),
     * and any other failure gives an empty string.
     */
    val organizationFrom: String
        get() =
            try {
                // A null startDate becomes an empty string, which fails to parse, so the row shows
                // the current month. For example, "2020-03-15T00:00:00Z" prints as "March 2020" in
                // an English default locale.
                val from = try {
                    org.joda.time.DateTime.parse(organization.startDate ?: "")
                } catch (e: Exception) {
                    org.joda.time.DateTime()
                }
                org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").print(from)
            } catch (e: Exception) {
                ""
            }

    /**
     * A null or empty end date gives the "present" text, and an unparsable one gives the current
     * month and year. Any other failure also gives the "present" text.
     */
    val organizationTo: String
        get() =
            try {
                when {
                    organization.endDate.isNullOrEmpty() -> context.getString(R.string.text_present_translation_false)
                    else -> {
                        val to = try {
                            org.joda.time.DateTime.parse(organization.endDate ?: "")
                        } catch (e: Exception) {
                            org.joda.time.DateTime()
                        }
                        org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").print(to)
                    }
                }
            } catch (e: Exception) {
                context.getString(R.string.text_present_translation_false)
            }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = WorkItemFactory()

    override fun getType(): Int =
        7

    @JvmOverloads
    fun showLocationPicker(
        activity: BaseActivity,
        locationType: LocationItem.LocationType,
        country: String = "",
        state: String = "",
        city: String? = "",
    ) {
        val dialog = LocationPickerDialog(activity, locationViewModel, locationType, country, state, city ?: "", false)
        dialog.listener = locationCallback
        dialog.show()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return
        // The row's context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        val activity = holder.itemView.context as BaseActivity
        this.context = holder.itemView.context

        holder.binding.organizationInput.setAdapter(suggestionAdapter)

        holder.binding.organizationInput.onItemClickListener = OrganizationSuggestionClickListener(this, holder)
        // The watcher of an earlier bind is removed, so a rebound row searches once per keystroke.
        holder.textWatcher?.let { holder.binding.organizationInput.removeTextChangedListener(it) }
        holder.textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Each change launches a search on the main thread in the view model's scope,
                // using the whole current text as the query, even when that text is empty.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.searchOrganizations(query)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.binding.organizationInput.addTextChangedListener(holder.textWatcher)

        binding = holder.binding
        if (observedActivity !== activity) {
            observedActivity = activity
            // Shows the progress bar while RegisterStep3ViewModel reports the suggestion search as
            // loading.
            viewModel2.workOrgSuggestionLoading
                .observe(activity) { loading -> binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE }
            // The typed company's suggestions replace the list in the autocomplete.
            viewModel.suggestions.observe(activity) { suggestions ->
                suggestionAdapter.clear()
                suggestionAdapter.isLoading = false
                suggestionAdapter.items.addAll(suggestions.map { OrganizationName(it.id ?: 0, it.name ?: "") })
                suggestionAdapter.notifyDataSetChanged()
            }
        }

        holder.binding.setItem(this)
        holder.binding.startDateInput.setText(organizationFrom)
        val endDate = organizationTo
        holder.binding.endDateInput.setText(
            if (endDate.isEmpty()) holder.itemView.context.getString(R.string.text_present_translation_false) else endDate
        )

        // The date, position, location and name inputs each get a listener object that holds this
        // item or its holder and the activity; the tap handling lives in those classes.
        holder.binding.startDateInput.setOnClickListener(DispatchingClickListener(1, this, activity))
        holder.binding.endDateInput.setOnClickListener(PackagingPhotoOrEndDateClickListener(1, this, activity))
        holder.binding.followCheck.setOnCheckedChangeListener(WorkPresentCheckListener(this, holder))
        holder.binding.positionInput.setOnClickListener(DrugClassClickListener(1, activity, this))
        holder.binding.cityInput.setOnClickListener(OptionsActionClickListener(activity, this, holder))
        // The picker gets country, then the city field (the province) as state, then
        // locationDetail as city, which matches the field crossover above.
        holder.binding.titleInput.setOnClickListener { showLocationPicker(activity, LocationItem.LocationType.City, country ?: "", city ?: "", locationDetail) }
        holder.binding.nameInput.setOnClickListener(DialogClickListener(2, holder, activity))
        // position is captured at bind time, so the save listener uses the row's position from its
        // last bind.
        holder.binding.saveButton.setOnClickListener(EditItemClickListener(this, position, 0))

        // Checked when the saved end date is the "present" text or the organization is flagged
        holder.binding.followCheck.isChecked = when {
            // The match ignores case. buildOrganization stores this "present" text as endDate when
            // an end date cannot be parsed.
            organization.endDate.equals(context.getString(R.string.text_present_translation_false), true) -> true
            else -> organization.isCurrent ?: false
        }

        holder.binding.executePendingBindings()

        // Runs after executePendingBindings, so for a current job this is the last text written to
        // the end date input in this bind. It uses a different string resource from the other
        // "present" lookups.
        if (current) {
            holder.binding.endDateInput.setText(context.getString(R.string.editeducation_text_present))
        }
    }

    /**
     * "March 2020" parses to 1 March 2020 at midnight in the default zone and is saved as
     * "2020-03-01T00:00:00.000Z", where the Z is literal text. The start date is parsed outside
     * any try, so a non-null startDate in any other form throws from this method.
     */
    fun buildOrganization(): Organization {
        val start = startDate
        val from = if (start != null) {
            org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(start).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            organizationFrom
        }
        val to = try {
            when {
                // An empty endDate keeps the display end value, which is the "present" text for a
                // current job.
                endDate.isNullOrEmpty() -> organizationTo
                else -> org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(endDate!!).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }
        } catch (e: Exception) {
            // A endDate that cannot be parsed is saved as the "present" text.
            context.getString(R.string.text_present_translation_false)
        }

        // The kind is always "work", and the location follows the field crossover. The new object
        // replaces organization, so organizationFrom and organizationTo read the saved dates from
        // then on.
        organization = Organization(
                organization.id,
                organization.userId,
                OrganizationId(organizationId),
                organizationName,
                Location(city = locationDetail, country = Location.Country(name = country), province = city),
                nature,
                "work",
                role,
                startDate = from,
                endDate = to,
                description = about,
                isCurrent = current
        )

        return organization
    }

    /**
     * Opens a date dialog set to today, with Calendar's zero-based month as DatePickerDialog
     * expects. The chosen date goes to WorkDateSetListener along with its text field.
     */
    fun showDatePicker(activity: AppCompatActivity, text: TextInputEditText) {
        val instance = Calendar.getInstance()
        calendar = instance

        val day = WorkDateSetListener(this, text)

        DatePickerDialog(activity, day, instance.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show()

    }

    class ViewHolder(v: EditWorkOrganizationBindingBase): BindingViewHolder<EditWorkOrganizationBindingBase>(v) {
        var textWatcher: TextWatcher? = null
    }
}
