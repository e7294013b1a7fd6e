/*
 * Holds a user's account fields, with identity by id alone: equality, hashing and toString are
 * overridden. The nested UserRole enum pairs each role with its text label, and fromValue maps a
 * label back to a role. The class and its picture type are Serializable, so a User can be written
 * wherever Java serialization is used.
 */
package app.content

import app.model.enums.AccountStatus
import java.io.Serializable
import java.util.Locale

/**
 * displayName defaults to first and last name joined by a space, giving " " when both are empty.
 */
data class User(
    val id: Int,
    val role: Int = 1,
    val firstName: String = "",
    val lastName: String = "",
    val displayName: String = "$firstName $lastName",
    val emailAddress: String = "",
    val types: List<UserRole> = listOf(),
    val profilePic: ProfilePic = ProfilePic(),
    val isVerified : Boolean = false,
    val isHidden: Boolean = false,
    val isDeleted: Boolean = false,
    val verification: AccountStatus? = null,
): Serializable {

    /**
     * Each role carries the text label that fromValue matches against.
     */
    enum class UserRole(val label: String){
        PharmacyOwner("pharmacy_owner"),
        PharmacyManager("pharmacy_manager"),
        Pharmacist("pharmacist"),
        PharmacyAssistant("pharmacy_assistant"),
        Student("pharmacy_student"),
        Distributor("distributor"),
        PTAdmin("pt_admin");

        companion object UserRoleCompanion {

            /**
             * "Distributor" gives Distributor, and "nurse" gives PharmacyAssistant.
             * PharmacyAssistant's own label has no branch of its own and ends there by the default
             * too.
             */
            fun fromValue(value : String) : UserRole {

                // Starts as PharmacyAssistant, so any unmatched value, including the empty string,
                // ends as PharmacyAssistant.
                var role = UserRole.PharmacyAssistant
                // Lowercases in the device locale, so "PHARMACIST" matches "pharmacist".
                when(value.lowercase(Locale.getDefault())){
                    "pharmacist" -> {
                        role = UserRole.Pharmacist
                    }
                    "pharmacy_owner" -> {
                        role = UserRole.PharmacyOwner
                    }
                    "pharmacy_manager" -> {
                        role = UserRole.PharmacyManager
                    }
                    "pt_admin" -> {
                        role = UserRole.PTAdmin
                    }
                    "pharmacy_assisstant" -> {

                    }
                    "distributor" -> {
                        role = UserRole.Distributor
                    }
                    "pharmacy_student" -> {
                        role = UserRole.Student
                    }
                    else -> {}
                }
                return role
            }
        }
    }
    /**
     * Two users are equal when their ids match, whatever their names or other fields.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is User && other.id == id
    }

    /**
     * The hash uses id, as equals does, so equal users hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        // Hashing on id keeps equal users in the same bucket, even when their other fields differ.
        return id.hashCode()
    }

    override fun toString(): String {
        // Only displayName is printed, so log output carries no id.
        return  displayName
    }

    /**
     * Both url and thumbnail default to empty strings. The class is Serializable so that a User
     * containing it can be serialized.
     */
    data class ProfilePic(
        val url: String = "",
        val thumbnail: String = ""
    ) : Serializable
}
