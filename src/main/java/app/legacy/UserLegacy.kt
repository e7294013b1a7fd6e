/*
 * Gson model of a user profile whose property names keep the JSON snake_case spelling.
 */
package app.legacy

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty rather than null, and id defaults to 0. Only options may be null,
 * holding per-key boolean flags.
 */
data class UserLegacy(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("username") var username: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("first_name") var first_name: String = "",
    @SerializedName("middle_name") var middle_name: String = "",
    @SerializedName("last_name") var last_name: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("gender") var gender: String = "",
    @SerializedName("birthdate") var birthdate: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("user_type") var user_type: String = "",
    @SerializedName("user_role") var user_role: String = "",
    @SerializedName("options") var options: HashMap<String, Boolean>? = null,
)
