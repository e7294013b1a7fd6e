/*
 * Maps a JSON response body onto nested immutable Kotlin data classes that Moshi decodes through
 * adapters generated at build time. The root holds a generic drug's name, numeric codes, classes,
 * packaging and a list of branded drugs, each of which nests manufacturer, distributor and
 * importer records of id and name. Every property is nullable, so a JSON key that is absent or
 * null becomes null instead of failing the parse.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugGenericResponse(
    val name: String?,
    val atc5: Int?,
    val imsId: Int?,
    val webViewUrl: String?,
    val classes: List<Classe>?,
    val packaging: Packaging?,
    val country: String?,
    val locale: String?,
    val drugs: List<Drug>?,
) {
    /**
     * Each nested class carries its own annotation, so each gets its own generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Classe(
        val id: Int?,
        val name: String?,
    )

    /**
     * Entries of drugs decode into this type.
     */
    @JsonClass(generateAdapter = true)
    data class Drug(
        val id: Int?,
        val brandName: String?,
        val manufacturer: Manufacturer?,
        val distributor: Distributor?,
        val importer: Importer?,
        val rxNeeded: Boolean?,
        val country: String?,
        val locale: String?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Manufacturer(
            val id: Int?,
            val name: String?,
        )

        @JsonClass(generateAdapter = true)
        data class Distributor(
            val id: Int?,
            val name: String?,
        )

        @JsonClass(generateAdapter = true)
        data class Importer(
            val id: Int?,
            val name: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Packaging(
        val packageForm: String?,
        val displayPhoto: DisplayPhoto?,
        val drug: Drug?,
    ) {
        /**
         * Either the whole photo object or its url can be null.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            val url: String?,
        )

        /**
         * Has the same fields as the top-level Drug but is a separate type, so values do not
         * convert between the two, and editing one leaves the other unchanged.
         */
        @JsonClass(generateAdapter = true)
        data class Drug(
            val id: Int?,
            val brandName: String?,
            val manufacturer: Manufacturer?,
            val distributor: Distributor?,
            val importer: Importer?,
            val rxNeeded: Boolean?,
            val country: String?,
            val locale: String?,
        ) {
            @JsonClass(generateAdapter = true)
            data class Manufacturer(
                val id: Int?,
                val name: String?,
            )

            @JsonClass(generateAdapter = true)
            data class Distributor(
                val id: Int?,
                val name: String?,
            )

            @JsonClass(generateAdapter = true)
            data class Importer(
                val id: Int?,
                val name: String?,
            )
        }
    }
}
