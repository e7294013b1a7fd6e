/*
 * Binds one editable education entry of a profile-edit list to an item_edit_education row. The
 * Organization's values are copied into public mutable fields at construction, and setItem hands
 * the item to the data binding. Each clickable field gets a listener object from profileedit that
 * receives this item and, for some fields, the holder or activity. Typing in organizationEdit asks
 * viewModel to load organizations; the suggestions LiveData then refills the shared
 * suggestionAdapter, while the presenter's loading flag drives the progress bar. The save button
 * passes the bound position and the organization to callback, showDialog opens a
 * LocationPickerDialog that reports to dateClickListener, and showDatePicker opens a date dialog
 * on today's date.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.peldalix.normezo.entity.v5.entities.OrganizationName
import app.databinding.BaseEducationBinding
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import io.reactivex.disposables.CompositeDisposable
import android.app.DatePickerDialog
import app.newsfeed4.OrganizationListAdapter
import android.view.View
import com.normezo.view.activity.BaseActivity
import app.profile.edit.EditEducationViewModel
import app.profile.edit.ErrorLogConsumer
import app.profile.edit.LocationPickerDialog
import app.profile.edit.LocationViewModel
import app.profile.edit.OrganizationListener
import profileedit.EducationCheckedListener
import profileedit.EducationDateSetListener
import profileedit.CountryOrTextClickListener
import profileedit.OrganizationItemClickListener
import profileedit.EducationLocationCallback
import profileedit.EducationOrganizationClickListener
import profileedit.EducationProvinceClickListener
import profileedit.EducationOrganizationInputClickListener
import profileedit.ActionClickListener
import profileedit.EducationPickerClickListener
import app.register.RegisterStep3ViewModel
import org.joda.time.DateTime
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import java.util.Calendar
import app.util.ContextHolder as AppContext

class EditEducationOrganizationItem(
    var organization: Organization,
    @JvmField val dataSource: LocationViewModel,
    @JvmField val viewModel: EditEducationViewModel,
    private val presenter: RegisterStep3ViewModel,
    private val disposables: CompositeDisposable,
    @JvmField val suggestionAdapter: OrganizationListAdapter,
    organizationCallback: OrganizationListener
) : SimpleAdapterItem() {
    var callback: OrganizationListener = organizationCallback

    /**
     * The three fields below come from position, name and course respectively, and a null source
     * value gives an empty string.
     */
    @JvmField var organizationName: String = organization.position ?: ""
    @JvmField var description: String = organization.name ?: ""
    @JvmField var location: String = organization.course ?: ""
    /**
     * Empty when the location, its country or the country's name is null.
     */
    @JvmField var countryName: String = organization.location?.country?.name ?: ""
    /** The application's until the first bind sets the row's; formatEndDate reads it for the "present" text. */
    var context: Context = AppContext.context
    /** Computed once at construction, before any bind. */
    @JvmField var startDate: String? = formatStartDate()
    /**
     * bindViewHolder sets endDateEdit from a fresh formatEndDate call rather than from this cached
     * field.
     */
    @JvmField var endDate: String? = formatEndDate()
    /**
     * False when isCurrent is null; when true, each bind overwrites the end-date text with the
     * present label.
     */
    @JvmField var currentlyAttending = organization.isCurrent ?: false
    /**
     * Taken from the nested organization record rather than from the entry itself.
     */
    @JvmField var organizationId: Int? = organization.organization.id
    @JvmField var regionName: String = organization.location?.province ?: ""
    @JvmField var locationDetail: String = organization.location?.city ?: ""
    /**
     * Assigned afresh by every showDatePicker call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendar: Calendar
    /**
     * Points to the latest bound row, and the observers registered in bindViewHolder read it on
     * each update, so they reach whichever row is bound now.
     */
    lateinit var binding: BaseEducationBinding
    /**
     * The activity the two LiveData observers were registered with; it is compared by identity, so
     * a different activity registers them again.
     */
    private var observedActivity: BaseActivity? = null
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is EducationViewHolder) return
        // The row's context must be a BaseActivity, since the cast throws ClassCastException
        // otherwise; it also serves as the lifecycle owner for the observers.
        val activity = holder.itemView.context as BaseActivity
        context = holder.itemView.context
        val binding = holder.binding
        binding.organizationEdit.setAdapter(suggestionAdapter)

        binding.organizationEdit.setOnItemClickListener(
            OrganizationItemClickListener(this, holder)
        )
        // A recycled holder still carries the watcher from its previous bind. Removing it first
        // keeps one watcher per view, so each edit triggers only one loadOrganizations call.
        holder.textWatcher?.let { binding.organizationEdit.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Called on every text change, with the whole current text as the query.
                viewModel.loadOrganizations(s.toString())
            }
        }
        holder.textWatcher = watcher
        binding.organizationEdit.addTextChangedListener(watcher)

        // Stored before the subscriptions, which are made once per activity (rebinding the same
        // row adds no more) and show on the row's latest binding.
        this.binding = binding
        if (observedActivity !== activity) {
            observedActivity = activity
            presenter.educationAttainmentsSuggestionLoading
                .observe(activity) { loading -> this.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE }
            // The typed school's suggestions replace the list in the autocomplete.
            viewModel.suggestions.observe(activity) { suggestions ->
                suggestionAdapter.clear()
                // Ids default to 0 and names to an empty string when missing.
                suggestionAdapter.isLoading = false
                suggestionAdapter.items.addAll(suggestions.map { OrganizationName(it.id ?: 0, it.name ?: "") })
                suggestionAdapter.notifyDataSetChanged()
            }
        }
        binding.setItem(this)
        // gradeEdit shows the start date and endDateEdit the end date, both recomputed with the
        // row's context instead of read from the cached fields.
        binding.gradeEdit.setText(formatStartDate())
        binding.endDateEdit.setText(formatEndDate().ifEmpty {
            context.getString(R.string.text_present_translation_false)
        })
        binding.gradeEdit.setOnClickListener(
            EducationOrganizationClickListener(this, activity)
        )
        binding.endDateEdit.setOnClickListener(
            EducationOrganizationInputClickListener(this, activity)
        )
        // Attached before isChecked is assigned below, so that assignment can fire
        // EducationCheckedListener when it changes the box's state.
        binding.presentCheckBox.setOnCheckedChangeListener(
            EducationCheckedListener(this, holder)
        )
        binding.startDateEdit.setOnClickListener(
            EducationPickerClickListener(activity, holder)
        )
        binding.degreeEdit.setOnClickListener(
            CountryOrTextClickListener(
                0,
                activity,
                this
            )
        )
        binding.descriptionEdit.setOnClickListener(
            EducationProvinceClickListener(
                activity,
                holder,
                this
            )
        )
        binding.schoolEdit.setOnClickListener(
            ActionClickListener(activity, holder, this)
        )
        // Uses the position given to this bind, not one looked up at click time.
        binding.saveButton.setOnClickListener {
            callback.onOrganizationSelected(position, organization)
        }
        // Checked when the end date holds the "present" text, otherwise follows the current flag
        binding.presentCheckBox.isChecked =
            organization.endDate == context.getString(R.string.text_present_translation_false) || organization.isCurrent
                ?: false
        binding.executePendingBindings()

        // For a current entry the end date shows editeducation_text_present, replacing the text
        // set above; this runs after executePendingBindings so the flush cannot overwrite it.
        if (currentlyAttending) {
            binding.endDateEdit.setText(context.getString(R.string.editeducation_text_present))
        }
    }
    /**
     * An unparseable start date falls back to a new DateTime rather than failing, and any
     * formatting error yields an empty string; for example a start date like "2019-06-01" becomes
     * "June 2019".
     */
    fun formatStartDate(): String {
        return try {
            val organizationStartDate = organization.startDate ?: ""
            val date: DateTime = try {
                ISODateTimeFormat.dateTimeParser().parseDateTime(organizationStartDate)
            } catch (e: Exception) {
                DateTime()
            }
            DateTimeFormat.forPattern("MMMM yyyy").print(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Uses the same parsing and pattern as formatStartDate, but a null or empty end date, or any
     * error while formatting, yields the "present" text from context. For example, "2021-03-15"
     * gives "March 2021" in an English locale, while an unparseable value gives the current month.
     */
    fun formatEndDate(): String {
        return try {
            val organizationEndDate = organization.endDate

            if (!organizationEndDate.isNullOrEmpty()) {
                val date: DateTime = try {
                    ISODateTimeFormat.dateTimeParser().parseDateTime(organizationEndDate)
                } catch (e: Exception) {
                    DateTime()
                }
                DateTimeFormat.forPattern("MMMM yyyy").print(date)
            } else {
                context.getString(R.string.text_present_translation_false)
            }
        } catch (e: Exception) {
            context.getString(R.string.text_present_translation_false)
        }
    }

    /**
     * Row type 8, which no other row here returns.
     */
    override fun getType() = 8
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = EducationFactory()

    /**
     * Opens on today's date each time; Calendar.MONTH is zero-based, which matches what
     * DatePickerDialog expects, and the picked date goes to EducationDateSetListener along with
     * the target field.
     */
    fun showDatePicker(context: AppCompatActivity, view: TextInputEditText) {
        calendar = Calendar.getInstance()
        val date = EducationDateSetListener(this, view)

        DatePickerDialog(
            context,
            date,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    class EducationViewHolder(binding: BaseEducationBinding) :
        BindingViewHolder<BaseEducationBinding>(binding) {
        /**
         * Remembers this holder's watcher so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null
    }

    class EducationFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            val view =
                inflater.inflate(R.layout.item_edit_education, group, false)
            val binding = BaseEducationBinding.bind(view)
            return EducationViewHolder(binding)
        }
    }

    /**
     * Created once per item, so every dialog opened through showDialog for this item reports to
     * the same listener.
     */
    @JvmField val dateClickListener = EducationLocationCallback(this)

    companion object {
        // JvmOverloads generates Java overloads for the trailing defaults. A null textHint is
        // passed on as an empty string, and the dialog reads its data from the item's dataSource.
        @JvmStatic @JvmOverloads
        fun showDialog(
            educationOrganization: EditEducationOrganizationItem,
            context: BaseActivity,
            type: LocationItem.LocationType,
            title: String = "",
            h1: String = "",
            textHint: String? = "",
        ) {
            val organizationInputMoney = LocationPickerDialog(
                context,
                educationOrganization.dataSource,
                type,
                title,
                h1,
                textHint ?: "",
                false
            )
            organizationInputMoney.listener = educationOrganization.dateClickListener
            organizationInputMoney.show()
        }
    }
}
