package app.util3

import com.peldalix.normezo.entity.http.response.organization.GetUserOrganizationsResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId

/**
 * The user's organizations as the profile screens use them (moved here from CloseableUtils' companion,
 * into which it had been merged).
 */
fun GetUserOrganizationsResponse.toOrganizations(): ArrayList<Organization> {
    return ArrayList(
        this.items.map {
            Organization(
                id = it.id ?: 0,
                userId = it.user?.id ?: 0,
                organization = OrganizationId(it.organization?.id ?: 0),
                name = it.organizationName ?: "",
                location = Location(
                    country = Location.Country(id = it.location?.country?.id, name = it.location?.country?.name),
                    province = it.location?.province ?: "",
                    city = it.location?.city ?: "",
                ),
                nature = it.info?.businessNature ?: "",
                type = it.type ?: "",
                position = it.position ?: "",
                course = it.info?.course ?: "",
                startDate = it.startDate,
                endDate = it.endDate,
                description = it.info?.description ?: "",
            )
        }
    )
}
