/*
 * Moshi's generated adapters parse a drug search reply into a nullable list of items. Each item
 * carries a type string, an optional branded drug and an optional generic entry. Country and
 * locale appear on both the drug and the generic. Every property is nullable, so absent keys
 * decode to null rather than failing the parse.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugSearchResponse(
    val items: List<Items>?,
) {

    /**
     * Drug and generic are both optional, so code reading an item has to null-check each one.
     */
    @JsonClass(generateAdapter = true)
    data class Items(
        val id: Int?,
        val type: String?,
        val drug: Drug?,
        val generic: Generic?,
    ) {

        @JsonClass(generateAdapter = true)
        data class Drug(
            val id: Int?,
            val brandName: String?,
            val clientName: String?,
            val manufacturer: Manufacturer?,
            val distributor: Distributor?,
            val importer: Importer?,
            val rxNeeded: Boolean?,
            val country: String?,
            val locale: String?
        ) {

            /**
             * Manufacturer, distributor and importer share the same id and name shape but stay
             * separate types.
             */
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
        data class Generic(
            val id: Int?,
            val name: String?,
            val country: String?,
            val locale: String?,
        )
    }
}
