/*
 * Describes the shape of a JSON drug-lookup payload so that Moshi's generated adapters can decode
 * it into Kotlin objects. The top level holds a list of items. Each item carries a product's
 * brand, parties, prescription flag, class, categories, generics, long-text sections and package
 * forms, and each package form nests a smaller drug record. Every property is nullable, so a
 * missing or null key decodes to null instead of failing the parse, and callers must check each
 * field. The types hold no logic and share no state.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugResponse(
    val items: List<Item>?
) {
    /**
     * The JSON key "class" is a Kotlin keyword, so it maps to the property clazz; form, categories
     * and generics decode into lists of the nested types below.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id") val id: Int?,
        @Json(name = "brandName") val brandName: String?,
        @Json(name = "manufacturer") val manufacturer: Manufacturer?,
        @Json(name = "distributor") val distributor: Distributor?,
        @Json(name = "importer") val importer: Importer?,
        @Json(name = "rxNeeded") val rxNeeded: Boolean?,
        @Json(name = "country") val country: String?,
        @Json(name = "locale") val locale: String?,
        @Json(name = "class") val clazz: Class?,
        @Json(name = "form") val form: List<Form>?,
        @Json(name = "categories") val categories: List<Category>?,
        @Json(name = "generics") val generics: List<Generic>?,
        @Json(name = "notes") val notes: String?,
        @Json(name = "pregnancyAndBreastfeeding") val pregnancyAndBreastfeeding: String?,
        @Json(name = "indicationDosage") val indicationDosage: String?,
        @Json(name = "dosing") val dosing: String?,
        @Json(name = "packaging") val packaging: String?,
        @Json(name = "composition") val composition: String?
    ) {
        /**
         * Manufacturer, Distributor, Importer and Class share one id-and-name shape but are
         * separate types, so one cannot be passed where another is expected.
         */
        @JsonClass(generateAdapter = true)
        data class Manufacturer(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?
        )

        @JsonClass(generateAdapter = true)
        data class Distributor(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?
        )

        @JsonClass(generateAdapter = true)
        data class Importer(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?
        )

        @JsonClass(generateAdapter = true)
        data class Class(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?
        )

        /**
         * Inside Form the unqualified Generic resolves to Form.Generic, not Item.Generic, because
         * the nested name shadows the outer one; quantity is kept as a String alongside its text
         * and unit.
         */
        @JsonClass(generateAdapter = true)
        data class Form(
            @Json(name = "packaging") val packaging: Packaging?,
            @Json(name = "generic") val generic: Generic?,
            @Json(name = "quantity") val quantity: String?,
            @Json(name = "quantityText") val quantityText: String?,
            @Json(name = "quantityUnit") val quantityUnit: String?
        ) {
            /**
             * drug holds a trimmed set of product fields rather than a full Item, so categories,
             * generics and text sections are not available at this level.
             */
            @JsonClass(generateAdapter = true)
            data class Packaging(
                @Json(name = "packageForm") val packageForm: String?,
                @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
                @Json(name = "drug") val drug: Drug?
            ) {
                @JsonClass(generateAdapter = true)
                data class DisplayPhoto(
                    @Json(name = "url") val url: String?
                )

                /**
                 * Here Manufacturer, Distributor and Importer resolve to Drug's own nested
                 * classes, which are distinct from Item's types of the same names; moving data
                 * between them means copying id and name explicitly.
                 */
                @JsonClass(generateAdapter = true)
                data class Drug(
                    @Json(name = "id") val id: Int?,
                    @Json(name = "brandName") val brandName: String?,
                    @Json(name = "manufacturer") val manufacturer: Manufacturer?,
                    @Json(name = "distributor") val distributor: Distributor?,
                    @Json(name = "importer") val importer: Importer?,
                    @Json(name = "rxNeeded") val rxNeeded: Boolean?,
                    @Json(name = "country") val country: String?,
                    @Json(name = "locale") val locale: String?
                ) {
                    /**
                     * Same JSON shape as Item.Manufacturer but a different Kotlin type, so the two
                     * never compare equal even with matching id and name.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Manufacturer(
                        @Json(name = "id") val id: Int?,
                        @Json(name = "name") val name: String?
                    )

                    @JsonClass(generateAdapter = true)
                    data class Distributor(
                        @Json(name = "id") val id: Int?,
                        @Json(name = "name") val name: String?
                    )

                    @JsonClass(generateAdapter = true)
                    data class Importer(
                        @Json(name = "id") val id: Int?,
                        @Json(name = "name") val name: String?
                    )
                }
            }

            /**
             * Same fields as Item.Generic yet a separate class; data-class equality checks the
             * class, so a Form.Generic never equals an Item.Generic.
             */
            @JsonClass(generateAdapter = true)
            data class Generic(
                @Json(name = "id") val id: Int?,
                @Json(name = "name") val name: String?,
                @Json(name = "country") val country: String?,
                @Json(name = "locale") val locale: String?
            )
        }

        @JsonClass(generateAdapter = true)
        data class Category(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?
        )

        /**
         * Element type of Item.generics, with the product-level country and locale for each
         * generic name.
         */
        @JsonClass(generateAdapter = true)
        data class Generic(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?,
            @Json(name = "country") val country: String?,
            @Json(name = "locale") val locale: String?
        )
    }
}
