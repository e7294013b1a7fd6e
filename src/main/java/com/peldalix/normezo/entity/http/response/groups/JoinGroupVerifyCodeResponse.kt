/*
 * Moshi parses the response to a group join-code check into this type, holding the group's id,
 * access type, name, footer, photo and referrer. Every field is nullable with a default, so a
 * missing key gets its default, while an explicit JSON null stays null.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinGroupVerifyCodeResponse(
    @Json(name = "id") val id: Int? = 0,
    @Json(name = "accessType") val accessType: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "footer") val footer: String? = "",
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    @Json(name = "referrer") val referrer: Referrer? = Referrer(),
) {
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        @Json(name = "url") val url: String? = "",
    )

    @JsonClass(generateAdapter = true)
    data class Referrer(
        @Json(name = "name") val name: String? = "",
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    ) {
        /**
         * This is a separate type from the outer DisplayPhoto with the same single url field.
         * Inside Referrer, DisplayPhoto resolves to this nested type.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String? = "",
        )
    }
}
