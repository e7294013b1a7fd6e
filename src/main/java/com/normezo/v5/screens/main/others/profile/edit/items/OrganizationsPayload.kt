/*
 * Carries a new organization list to EditProfileWorkSectionItem.onResult, which swaps it in for
 * the next bind.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import com.peldalix.normezo.entity.v5.entities.organization.Organization

class OrganizationsPayload(organizations: ArrayList<Organization>) {
    val organizations: List<Organization> = organizations
}
