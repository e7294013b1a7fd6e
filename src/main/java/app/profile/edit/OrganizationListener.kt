/*
 * Callbacks for a chosen organization with its list position, or for an empty case.
 */
package app.profile.edit

import com.peldalix.normezo.entity.v5.entities.organization.Organization

interface OrganizationListener {
    fun onOrganizationSelected(position: Int, item: Organization)
    fun onEmpty()
}
