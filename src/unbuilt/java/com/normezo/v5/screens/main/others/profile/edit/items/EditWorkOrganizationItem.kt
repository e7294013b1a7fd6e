package com.normezo.v5.screens.main.others.profile.edit.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.ItemObserver
import app.misc.DatePickers
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.cpd.ItemHolderClickListener
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity
import app.profile.edit.EditProfileViewModel
import app.profile.edit.LocationPickerDialog
import app.profile.edit.LocationViewModel
import app.profile.edit.OrganizationListener
import profileedit.EditItemClickListener
import profileedit.LocationSelectedListener
import profileedit.OrganizationSuggestionClickListener
import profileedit.WorkDateSetListener
import profileedit.WorkPresentCheckListener
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.register.RegisterStep3ViewModel
import app.screens.callbacks2.ErrorHandler
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.peltemex.ActivityClickAction
import app.peltemex.HolderClickAction
import app.peltemex.ItemClickAction
import app.peltemex.ItemHolderClickAction
import app.callbacks.ScreenEventHandler
import app.databinding.EditWorkOrganizationBindingBase
import app.listeners3.DispatchingClickListener
import app.newsfeed4.OrganizationListAdapter

/**
 * Editable row for one work organization; edits go into the temp fields and only reach
 * organization when buildOrganization runs.
 */
class EditWorkOrganizationItem(
        organization: Organization,
        val locationViewModel: LocationViewModel,
        val viewModel: EditProfileViewModel,
        val viewModel2: RegisterStep3ViewModel,
        val lifecycle: io.reactivex.disposables.CompositeDisposable,
        val suggestionAdapter: OrganizationListAdapter,
        clickListener: EditWorkActivity.WorkItemListener?,
    ) : SimpleAdapterItem() {

    /**
     * Set on each bind; organizationTo and buildOrganization read it, so they must not run before
     * the first bind.
     */
    lateinit var context: Context
    val listener = LocationSelectedListener(this)
    lateinit var binding: EditWorkOrganizationBindingBase
    lateinit var calendar: Calendar

    var organization: Organization = organization
    var clickListener: OrganizationListener? = clickListener
    var tempName: String = organization.name ?: ""
    var tempNickname: String = organization.nickname ?: ""
    var tempAbout: String = organization.about ?: ""
    /**
     * These initializers read organizationFrom and organizationTo, which are declared below, and
     * organizationTo needs the unset context when endDate is present; both getters catch errors
     * and fall back, to an empty string and the "present" text.
     */
    var tempFrom: String? = organizationFrom
    var tempTo: String? = organizationTo
    var tempRole: String = organization.role ?: ""
    var tempCountryCode: String = organization.location?.country?.code ?: ""
    var tempCity: String = organization.location?.city ?: ""
    var tempState: String = organization.location?.state ?: ""
    /**
     * Keeps the raw organizationId value, which buildOrganization wraps again into OrganizationId.
     */
    var tempSubcityId: Int? = organization.organizationId.value
    var tempHidden: Boolean = organization.hidden ?: false

    /**
     * Start date shown as "MMMM yyyy"; an unparsable date falls back to the value from org.joda.time.DateTime(),
     * and any other failure gives an empty string.
     */
    val organizationFrom: String
        get() =
            try {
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
     * An empty or missing endDate means the job is current and shows the "present" text instead of
     * a date.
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

    fun showLocationPicker(
        activity: AppCompatActivity,
        locationType: LocationItem.LocationType,
        country: String = "",
        state: String = "",
        city: String? = "",
    ) {
        val dialog = LocationPickerDialog(activity, locationViewModel, locationType, country, state, city, false)
        dialog.locationListener = listener
        dialog.show()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return
        // Assumes the row is hosted directly in an AppCompatActivity; any other context makes this
        // cast throw.
        val activity = holder.itemView.context as AppCompatActivity
        this.context = holder.itemView.context

        holder.binding.tietCompany.setAdapter(suggestionAdapter)

        holder.binding.tietCompany.onItemClickListener = OrganizationSuggestionClickListener(this, holder)
        // Every bind adds another watcher and observers, so a rebound row can trigger several
        // searches per keystroke.
        holder.binding.tietCompany.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Each text change starts a search with the full field text.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.searchOrganizations(query)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val single = viewModel2.organizationUpdates.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = single.subscribe(ScreenEventHandler(6, holder), ErrorHandler(3))
        // The observer is registered with lifecycle so it can be released along with it.
        lifecycle.add(observer)

        viewModel.organizationResults.observe(activity, ItemObserver(6, this))

        holder.binding.item = this
        holder.binding.dateFrom.setText(organizationFrom)
        val endDate = organizationTo
        // A blank end date is shown as the "present" text.
        holder.binding.dateTo.setText(
            if (endDate.isEmpty()) holder.itemView.context.getString(R.string.text_present_translation_false) else endDate
        )

        holder.binding.dateFrom.setOnClickListener(DispatchingClickListener(1, this, activity))
        holder.binding.dateTo.setOnClickListener(ItemClickAction(1, this, activity))
        holder.binding.present.setOnCheckedChangeListener(WorkPresentCheckListener(this, holder))
        holder.binding.addressCountry.setOnClickListener(HolderClickAction(2, holder, activity))
        holder.binding.addressState.setOnClickListener(ActivityClickAction(1, activity, this))
        holder.binding.addressCity.setOnClickListener(ItemHolderClickListener(activity, this, holder))
        holder.binding.eduAddressEditView.setOnClickListener(ItemHolderClickAction(this, holder, activity, 1))
        holder.binding.edit.setOnClickListener(EditItemClickListener(this, position, 0))

        // Checked when the saved end date is the "present" text or the organization is flagged
        holder.binding.present.isChecked = when {
            // The end date is compared to the "present" text ignoring case.
            organization.endDate.equals(context.getString(R.string.text_present_translation_false), true) -> true
            else -> organization.hidden ?: false
        }

        holder.binding.executePendingBindings()

        // Runs after executePendingBindings so the "present" label is not replaced by the date set
        // above.
        if (tempHidden) {
            holder.binding.dateTo.setText(context.getString(R.string.editeducation_text_present))
        }
        binding = holder.binding
    }

    /**
     * Turns the temp fields into a new Organization, replaces the stored one with it and returns
     * it; the type is always "work".
     */
    fun buildOrganization(): Organization {
        val start = tempFrom
        val from = if (start != null) {
            // Converts the picked month back to the stored pattern, e.g. "March 2020" becomes a
            // timestamp for the first of March 2020.
            org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(start).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            // With no picked start, the start is the display form from organizationFrom, not the
            // stored timestamp.
            organizationFrom
        }
        val to = try {
            when {
                // An empty tempTo keeps the display end value, which is the "present" text for a
                // current job.
                tempTo.isNullOrEmpty() -> organizationTo
                else -> org.joda.time.format.DateTimeFormat.forPattern("MMMM yyyy").parseDateTime(tempTo!!).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }
        } catch (e: Exception) {
            // A tempTo that cannot be parsed is saved as the "present" text.
            context.getString(R.string.text_present_translation_false)
        }

        organization = Organization(
                organization.id,
                organization.userId,
                OrganizationId(tempSubcityId),
                tempNickname,
                Location(city = tempCity, country = Location.Country(code = tempCountryCode), state = tempState),
                tempAbout,
                "work",
                tempName,
                startDate = from,
                endDate = to,
                role = tempRole,
                hidden = tempHidden
        )

        return organization
    }

    fun showDatePicker(activity: AppCompatActivity, text: TextInputEditText) {
        // The picker opens on today's date, not on the saved start or end.
        val instance = Calendar.getInstance()
        calendar = instance

        val day = WorkDateSetListener(this, text)

        DatePickers.show(activity, day, instance.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false)

    }

    class ViewHolder(v: EditWorkOrganizationBindingBase): BindingViewHolder<EditWorkOrganizationBindingBase>(v)
}
