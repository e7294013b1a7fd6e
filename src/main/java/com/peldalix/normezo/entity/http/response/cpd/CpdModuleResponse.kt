/*
 * Models the JSON body of a CPD module list response for Moshi, which generates an adapter for
 * each nested class at compile time. Decoding goes from the top-level data list into each module,
 * then into its group, sponsor, point entries, photo and web view. Nearly all fields are nullable,
 * so absent keys decode as null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdModuleResponse(
    val data: List<CpdModuleData>
) {

    /**
     * The id is non-nullable, so a module without one makes decoding of the whole response fail
     * instead of yielding null.
     */
    @JsonClass(generateAdapter = true)
    data class CpdModuleData(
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
        val points: List<Points>?,
        val displayPhoto: DisplayPhoto?,
        val webView: WebView?
    ) {

        /**
         * The group id is also required, so a group object with a null or absent id fails
         * decoding.
         */
        @JsonClass(generateAdapter = true)
        data class Group(
            val id: Int
        )

        @JsonClass(generateAdapter = true)
        data class Sponsor(
            val id: Int?,
            val name: String?,
            val slug: String?,
            val sponsorVideoUrl: String?
        )

        /**
         * Each point entry wraps its figures in an items object, whose pointsEarned is separate
         * from the module's own pointsEarned.
         */
        @JsonClass(generateAdapter = true)
        data class Points(
            val items: Items?
        ) {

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

                @JsonClass(generateAdapter = true)
                data class ModuleEntry(
                    val id: Int?
                )
            }
        }

        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            val url: String?
        )

        @JsonClass(generateAdapter = true)
        data class WebView(
            val url: String?
        )
    }
}
