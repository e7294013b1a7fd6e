/*
 * Maps each account state to a lowercase string and parses a string back to a state, ignoring
 * case.
 */
package app.model.enums

import java.util.Locale

enum class AccountStatus(val description: String) {
    Pending("pending"),
    Registered("registered"),
    Deleted("deleted");

    companion object {
        fun fromValue(value: String): AccountStatus? {
            // The input is lowercased with the default locale before matching, so "Registered"
            // gives Registered; any text outside the three strings returns null.
            return when (value.lowercase(Locale.getDefault())) {
                "pending" -> Pending
                "registered" ->  Registered
                "deleted" -> Deleted
                else -> null
            }
        }
    }
}
