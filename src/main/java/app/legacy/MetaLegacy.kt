/*
 * Gson model for a JSON object holding a list of groups. Each group maps snake_case keys onto
 * mutable Kotlin fields. Every field has a default, so an absent key leaves an empty list, 0,
 * false or null.
 */
package app.legacy

import com.google.gson.annotations.SerializedName

data class MetaLegacy(
    @SerializedName("groups")
    var groups: List<GroupDetails> = listOf()
){
    /**
     * One group entry. options maps string keys to boolean flags, and the JSON keys code and
     * access_def are read into accessCode and accessDefinition.
     */
    data class GroupDetails(
        @SerializedName("group_id")
        var id: Int = 0,

        @SerializedName("has_referred")
        var hasReferred: Boolean = false,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("code")
        var accessCode: String? = null,

        @SerializedName("referral_code")
        var referralCode: String? = null,

        @SerializedName("access_type")
        var accessType: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("options")
        var options: HashMap<String, Boolean>? = null,

        @SerializedName("access_def")
        var accessDefinition: String? = null,
    )
}
