package app.legacy

import ge.b_2

/**
 * The defaults let a key be absent when deserializing. A missing groups key gives an empty list.
 */
data class MetaLegacy(
    @b_2("groups")
    var groups: List<GroupDetails> = listOf()
){
    /**
     * Each field is read from the key named in its annotation. An absent group_id gives 0.
     */
    data class GroupDetails(
        @b_2("group_id")
        var id: Int = 0,

        @b_2("has_referred")
        var hasReferred: Boolean = false,

        @b_2("name")
        var name: String? = null,

        @b_2("code")
        var accessCode: String? = null,

        @b_2("referral_code")
        var referralCode: String? = null,

        @b_2("access_type")
        var accessType: String? = null,

        @b_2("type")
        var type: String? = null,

        @b_2("options")
        var options: HashMap<String, Boolean>? = null,

        @b_2("access_def")
        var accessDefinition: String? = null,
    )
}
