/*
 * Gson-mapped locale info record: code, group flag, home entries and version, each field nullable
 * and mutable.
 */
package app.locale

import com.google.gson.annotations.SerializedName

data class LocaleInfoLegacy(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("has_group")
    var hasGroup: Boolean? = null,
    @SerializedName("home")
    var home: ArrayList<String>? = null,
    @SerializedName("version")
    var version: Int? = null
)
