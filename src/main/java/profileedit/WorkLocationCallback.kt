/*
 * Applies a location picked for a work entry, clearing finer levels when a coarser one is chosen.
 * Unlike the education callback, a null name is stored as null in item.country, item.city or
 * item.locationDetail. The chosen name goes into a bound input, and the finer inputs are emptied.
 */
package profileedit

import app.profile.edit.LocationPickerDialog
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem

class WorkLocationCallback(
    private val item: EditWorkOrganizationItem
) : LocationPickerDialog.LocationPickerCallback {

    override fun onLocationSelected(location: Location, type: LocationItem.LocationType) {
        when (type) {
            // Country fills positionInput, empties cityInput and titleInput, and clears three
            // layout errors.
            LocationItem.LocationType.Country -> {
                val country = location.country
                // A location without a country stores null here but "" in the text field.
                item.country = country?.name
                item.city = ""
                item.locationDetail = ""
                item.binding?.positionInput?.setText(country?.name ?: "")
                item.binding?.cityInput?.setText("")
                item.binding?.titleInput?.setText("")
                item.binding?.endDateLayout?.error = ""
                item.binding?.descriptionLayout?.error = ""
                item.binding?.startDateLayout?.error = ""
            }
            // Province keeps the country, stores the province as item.city and clears the detail.
            LocationItem.LocationType.Province -> {
                val province = location.province
                item.city = province
                item.locationDetail = ""
                item.binding?.cityInput?.setText(province)
                item.binding?.titleInput?.setText("")
                item.binding?.descriptionLayout?.error = ""
                item.binding?.startDateLayout?.error = ""
            }
            // City sets only the detail, titleInput and the start date error.
            LocationItem.LocationType.City -> {
                val city = location.city
                item.locationDetail = city
                item.binding?.titleInput?.setText(city)
                item.binding?.startDateLayout?.error = ""
            }
            else -> {}
        }
    }

    /**
     * Returns "" for every location and type.
     */
    override fun resolveLabel(location: Location, type: LocationItem.LocationType): String = ""
}
