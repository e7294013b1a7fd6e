/*
 * Applies a location picked for an education entry. Each level stores the chosen name and clears
 * the levels below it, so picking a country clears region and detail, and picking a province
 * clears detail. It writes the name into a bound text field and empties the finer fields. Input
 * errors are cleared on a shrinking set of layouts.
 */
package profileedit

import app.profile.edit.LocationPickerDialog
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem

class EducationLocationCallback(
    private val item: EditEducationOrganizationItem
) : LocationPickerDialog.LocationPickerCallback {

    override fun onLocationSelected(location: Location, type: LocationItem.LocationType) {
        when (type) {
            // The country name goes into degreeEdit, and descriptionEdit and schoolEdit are
            // emptied.
            LocationItem.LocationType.Country -> {
                val country = location.country
                item.countryName = country?.name ?: ""
                item.regionName = ""
                item.locationDetail = ""
                // When binding is null, only the item's stored fields change.
                item.binding?.degreeEdit?.setText(country?.name ?: "")
                item.binding?.descriptionEdit?.setText("")
                item.binding?.schoolEdit?.setText("")
                item.binding?.startDateLayout?.error = ""
                item.binding?.endDateLayout?.error = ""
                item.binding?.gradeLayout?.error = ""
            }
            LocationItem.LocationType.Province -> {
                val province = location.province
                // The model stores "" for a null province, but the raw value goes to setText.
                item.regionName = province ?: ""
                item.locationDetail = ""
                item.binding?.descriptionEdit?.setText(province)
                item.binding?.schoolEdit?.setText("")
                item.binding?.endDateLayout?.error = ""
                item.binding?.gradeLayout?.error = ""
            }
            // City changes only the detail and the grade error, leaving country and region as they
            // were.
            LocationItem.LocationType.City -> {
                val city = location.city
                item.locationDetail = city ?: ""
                item.binding?.schoolEdit?.setText(city)
                item.binding?.gradeLayout?.error = ""
            }
            else -> {}
        }
    }

    /**
     * Returns "" for every location and type.
     */
    override fun resolveLabel(location: Location, type: LocationItem.LocationType): String = ""
}
