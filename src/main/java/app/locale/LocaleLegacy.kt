/*
 * Read-only Gson-mapped locale entry with android and ios strings, label, name and priority; an
 * absent JSON key leaves null.
 */
package app.locale

import com.google.gson.annotations.SerializedName

data class LocaleLegacy(
    @SerializedName("android")
    val android: String? = null,
    @SerializedName("ios")
    val ios: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("priority")
    val priority: Int? = null
)
