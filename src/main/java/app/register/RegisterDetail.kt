/*
 * Holds everything a registration gathers as one immutable value. Every field has a default, so
 * RegisterDetail() with no arguments is a valid start, and a step changes it with a copy that
 * names only its own fields. Contact and profile flags sit in the nested ProfileSettings, which is
 * copied the same way. The text fields have different empty states: email, password and
 * usernameField start as empty strings, while mobileNumber, the names, gender and workplaceName
 * start as null.
 */
package app.register

import app.model.enums.ProfileContactType
import com.peldalix.normezo.entity.v5.entities.organization.Organization

/**
 * What the registration steps have entered so far. The AppCache keeps it in memory only
 * (getPreferencesSettings / setPreferences); each step copies it with its own fields and the last
 * step builds the registration request from it.
 */
data class RegisterDetail(
    val accountType: ProfileContactType = ProfileContactType.EMAIL,
    val countryCode: String = "",
    val hasMobileNumberSupport: Boolean = false,
    val email: String = "",
    val mobileNumber: String? = null,
    val contactEmail: String = "",
    val password: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
    val usernameField: String = "",
    val workplaceName: String? = null,
    val isStudent: Boolean = false,
    val userTags: List<String> = emptyList(),
    val organization: Organization? = null,
    val skipOrganizations: Boolean? = null,
    val educationalAttainment: String? = null,
    val profileSettings: ProfileSettings = ProfileSettings(),
) {
    /** The flags that steer the registration steps. */
    data class ProfileSettings(
        val showEmail: Boolean = false,
        val showPhone: Boolean = false,
        val isFullRegistration: Boolean = false,
        val organizationId: Int = 0,
        val skipStep2: Boolean = false,
        val skipStep3: Boolean = false,
        val isSuspended: Boolean = false,
        val isBlocked: Boolean = false,
        val hasCompletedSetup: Boolean = false,
        /** Step 4's "verify later": whether the code must be entered first, or may be left for later. */
        val verificationRequired: Boolean = false,
        val verificationOptional: Boolean = false,
    )

    /** Registration step 3 reads the roles ([userTags]) and the school level ([workplaceName]) under these names. */
    val selectedRoles: List<String> get() = userTags
    /**
     * Getters only: selectedRoles is userTags and recentEducation is workplaceName, so they change
     * only through those fields and a copy can never set them apart.
     */
    val recentEducation: String? get() = workplaceName
}
