/*
 * Holds one CPD module decoded from JSON by Moshi, with nested types for its group, sponsor, point
 * items, photo, web view and packages. No property is renamed, so JSON keys must match the
 * property names exactly.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonClass

/**
 * Only id is non-null at this level, so a missing or null id fails parsing, while every other key
 * may be absent.
 */
@JsonClass(generateAdapter = true)
data class CpdModuleItemResponse(
    val id: Int,
    val title: String?,
    val excerpt: String?,
    val group: Group?,
    val description: String?,
    val authorName: String?,
    val authorDescription: String?,
    val beginAt: String?,
    val endAt: String?,
    val displayPriority: Int?,
    val sponsor: Sponsor?,
    val pointsEarned: Double?,
    val points: Points?,
    val displayPhoto: DisplayPhoto?,
    val webView: WebView?,
    val packages: List<Packages>?
) {
    /**
     * A present group without an id fails the whole module's parse, but a null or absent group is
     * accepted.
     */
    @JsonClass(generateAdapter = true)
    data class Group(val id: Int)

    @JsonClass(generateAdapter = true)
    data class Sponsor(
        val id: Int?,
        val name: String?,
        val slug: String?,
        val sponsorVideoUrl: String?
    )

    @JsonClass(generateAdapter = true)
    data class Points(val items: List<Items>?) {
        @JsonClass(generateAdapter = true)
        data class Items(
            val totalCorrect: Int?,
            val totalIncorrect: Int?,
            val totalPartiallyCorrect: Int?,
            val totalPoints: Int?,
            val role: String?,
            val label: String?,
            val pointsEarned: Double?,
            val moduleEntry: ModuleEntry?
        ) {
            /**
             * As with Group, id is required once the object is present.
             */
            @JsonClass(generateAdapter = true)
            data class ModuleEntry(val id: Int)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(val url: String?)

    @JsonClass(generateAdapter = true)
    data class WebView(val url: String?)

    @JsonClass(generateAdapter = true)
    data class Packages(
        val size: String?,
        val url: String?
    )
}
