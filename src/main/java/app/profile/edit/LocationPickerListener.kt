/*
 * Non-null contract that rows are built with: it supplies a row's label and reports the location
 * the user picked.
 */
package app.profile.edit

import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem.LocationType

interface LocationPickerListener {
    fun resolveLabel(location: Location, type: LocationType): String
    fun onLocationSelected(location: Location, type: LocationType)
}
