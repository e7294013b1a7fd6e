/*
 * Renders work and education entries as cards through data binding. Each bind first hides every
 * optional row. It then shows a row only when the entry's type matches the work or education
 * description and the field has a value. Dates are formatted as a month-year range, and the
 * location is joined from city and country; these are the only texts set in code. The item is
 * handed to the binding and applied at once with executePendingBindings.
 */
package app.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrganizationInfoBinding
import app.model.enums.ExperienceType
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R

class OrganizationAdapter(private val listOrganization: List<Organization>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It is reassigned on every bind, and reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return listOrganization.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrganizationViewHolder

        context = viewHolder.itemView.context

        val item = listOrganization[position]

        with(viewHolder.binding) {
            // Holders are recycled, so every optional row is hidden first; otherwise a row shown
            // for one entry would stay visible for the next.
            positionView.visibility = View.GONE
            educationNameView.visibility = View.GONE
            educationNameLabel.visibility = View.GONE
            educationCourseView.visibility = View.GONE
            educationCourseLabel.visibility = View.GONE
            workNameView.visibility = View.GONE
            workNameLabel.visibility = View.GONE
            workNatureView.visibility = View.GONE
            workNatureLabel.visibility = View.GONE
            dateLabel.visibility = View.GONE
            dateView.visibility = View.GONE
            locationLabel.visibility = View.GONE
            locationView.visibility = View.GONE
            descriptionLabel.visibility = View.GONE
            descriptionView.visibility = View.GONE

            val endDate = item.endDate ?: ""

            // The match ignores case, and a null endDate never counts as present.
            val isPresent = item.endDate.equals(
                context.getString(R.string.text_present_translation_false),
                true
            )

            // The item goes to the binding variable, so texts other than date and location come
            // from the layout's bindings.
            organization = item

            val position = item.position ?: ""
            val name = item.name ?: ""
            val nature = item.nature ?: ""
            val course = item.course ?: ""
            val startDate = item.startDate ?: ""
            // Unparseable or empty start and end dates fall back to the current moment, so the
            // range never fails to build.
            val startDateParsed: org.joda.time.DateTime = try {
                org.joda.time.DateTime.parse(startDate)
            } catch (e: Exception) {
                org.joda.time.DateTime()
            }
            val endDateParsed: org.joda.time.DateTime = try {
                org.joda.time.DateTime.parse(endDate)
            } catch (e: Exception) {
                org.joda.time.DateTime()
            }
            val description = item.description ?: ""
            // For example, start 2019-03-01 and end 2021-07-15 give "March 2019 - July 2021", with
            // month names in the default locale. The range always contains " - ", so the later
            // date checks always show it.
            val date = if (isPresent) {
                "${startDateParsed.toString("MMMM yyyy")} - " +
                        context.getString(R.string.editeducation_text_present)
            } else {
                "${startDateParsed.toString("MMMM yyyy")} - " +
                        endDateParsed.toString("MMMM yyyy")
            }

            val city = item.location?.city ?: ""
            val country = item.location?.country?.name ?: ""
            // For example, city Lyon with country France gives "Lyon, France". A missing city
            // gives the country alone, and a missing country gives the city.
            val location = when {
                city.isNotEmpty() && country.isNotEmpty() -> "$city, $country"
                city.isEmpty() -> country
                country.isEmpty() -> city
                else -> ""
            }

            // Types are matched case-insensitively; any other type leaves every optional row
            // hidden.
            if (item.type.equals(ExperienceType.WORK.description, true)) {
                // Only visibility changes here; the field's text comes from the binding.
                if (position.isNotBlank()) {
                    positionView.visibility = View.VISIBLE
                }

                if (name.isNotBlank()) {
                    workNameView.visibility = View.VISIBLE
                    workNameLabel.visibility = View.VISIBLE
                }

                if (nature.isNotBlank()) {
                    workNatureView.visibility = View.VISIBLE
                    workNatureLabel.visibility = View.VISIBLE
                }

                if (date.isNotBlank()) {
                    dateLabel.visibility = View.VISIBLE
                    dateView.visibility = View.VISIBLE
                    dateView.text = date
                }

                if (location.isNotBlank()) {
                    locationLabel.visibility = View.VISIBLE
                    locationView.visibility = View.VISIBLE
                    locationView.text = location
                }

                if (description.isNotBlank()) {
                    descriptionLabel.visibility = View.VISIBLE
                    descriptionView.visibility = View.VISIBLE
                }
            } else if (item.type.equals(ExperienceType.EDUCATION.description, true)) {
                if (position.isNotBlank()) {
                    this.positionView.visibility = View.VISIBLE
                }

                if (name.isNotBlank()) {
                    educationNameView.visibility = View.VISIBLE
                    educationNameLabel.visibility = View.VISIBLE
                }

                if (course.isNotBlank()) {
                    educationCourseView.visibility = View.VISIBLE
                    educationCourseLabel.visibility = View.VISIBLE
                }

                if (date.isNotBlank()) {
                    dateLabel.visibility = View.VISIBLE
                    dateView.visibility = View.VISIBLE
                    dateView.text = date
                }

                if (location.isNotBlank()) {
                    locationLabel.visibility = View.VISIBLE
                    locationView.visibility = View.VISIBLE
                    locationView.text = location
                }

                if (description.isNotBlank()) {
                    descriptionLabel.visibility = View.VISIBLE
                    descriptionView.visibility = View.VISIBLE
                }
            }

            // Applies the binding now instead of at the next frame, so the row has its content
            // when it is measured.
            this.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<OrganizationInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_edit_organization_section,
            parent,
            false
        )

        return OrganizationViewHolder(binding)
    }

    /**
     * Being inner, each holder keeps a reference to its adapter.
     */
    inner class OrganizationViewHolder(val binding: OrganizationInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
