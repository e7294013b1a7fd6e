package app.legacy

import ge.b_2

/**
 * Absent string keys read as empty strings, not null. Only options stays nullable, and an absent
 * id gives 0.
 */
data class UserLegacy(
    @b_2("id") var id: Int = 0,
    @b_2("username") var username: String = "",
    @b_2("email") var email: String = "",
    @b_2("first_name") var first_name: String = "",
    @b_2("middle_name") var middle_name: String = "",
    @b_2("last_name") var last_name: String = "",
    @b_2("status") var status: String = "",
    @b_2("gender") var gender: String = "",
    @b_2("birthdate") var birthdate: String = "",
    @b_2("description") var description: String = "",
    @b_2("user_type") var user_type: String = "",
    @b_2("user_role") var user_role: String = "",
    @b_2("options") var options: HashMap<String, Boolean>? = null,
)
