package com.peldalix.normezo.entity.http.response.peltemex

import ci.k_2
import ci.m_2

/**
 * Every field is nullable, including the list itself, so readers must handle a null items list as
 * well as an empty one. A missing or null entry leaves the property null instead of failing
 * construction.
 */
@m_2(generateAdapter = true)
data class DrugResponse(
    val items: List<Item>?
) {
    /**
     * An Item is built even when every field is absent. Code that shows it must not assume an id
     * or brandName exists.
     */
    @m_2(generateAdapter = true)
    data class Item(
        @k_2(name = "id") val id: Int?,
        @k_2(name = "brandName") val brandName: String?,
        @k_2(name = "manufacturer") val manufacturer: Manufacturer?,
        @k_2(name = "distributor") val distributor: Distributor?,
        @k_2(name = "importer") val importer: Importer?,
        @k_2(name = "rxNeeded") val rxNeeded: Boolean?,
        @k_2(name = "country") val country: String?,
        @k_2(name = "locale") val locale: String?,
        @k_2(name = "class") val clazz: Class?,
        @k_2(name = "form") val form: List<Form>?,
        @k_2(name = "categories") val categories: List<Category>?,
        @k_2(name = "generics") val generics: List<Generic>?,
        @k_2(name = "notes") val notes: String?,
        @k_2(name = "pregnancyAndBreastfeeding") val pregnancyAndBreastfeeding: String?,
        @k_2(name = "indicationDosage") val indicationDosage: String?,
        @k_2(name = "dosing") val dosing: String?,
        @k_2(name = "packaging") val packaging: String?,
        @k_2(name = "composition") val composition: String?
    ) {
        @m_2(generateAdapter = true)
        data class Manufacturer(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?
        )

        @m_2(generateAdapter = true)
        data class Distributor(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?
        )

        @m_2(generateAdapter = true)
        data class Importer(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?
        )

        /**
         * Inside Item, this name shadows the default-imported java.lang.Class. Reflection code
         * written in this scope must qualify the JVM type.
         */
        @m_2(generateAdapter = true)
        data class Class(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?
        )

        /**
         * form, categories and generics are nullable lists. A null list and an empty list are
         * separate states, and data class equality treats them differently.
         */
        @m_2(generateAdapter = true)
        data class Form(
            @k_2(name = "packaging") val packaging: Packaging?,
            @k_2(name = "generic") val generic: Generic?,
            @k_2(name = "quantity") val quantity: String?,
            @k_2(name = "quantityText") val quantityText: String?,
            @k_2(name = "quantityUnit") val quantityUnit: String?
        ) {
            @m_2(generateAdapter = true)
            data class Packaging(
                @k_2(name = "packageForm") val packageForm: String?,
                @k_2(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
                @k_2(name = "drug") val drug: Drug?
            ) {
                @m_2(generateAdapter = true)
                data class DisplayPhoto(
                    @k_2(name = "url") val url: String?
                )

                /**
                 * These nested Manufacturer, Distributor and Importer types are distinct from
                 * Item's classes of the same names and shape. Values cannot be passed between them
                 * without mapping, so changes to one set do not carry over to the other.
                 */
                @m_2(generateAdapter = true)
                data class Drug(
                    @k_2(name = "id") val id: Int?,
                    @k_2(name = "brandName") val brandName: String?,
                    @k_2(name = "manufacturer") val manufacturer: Manufacturer?,
                    @k_2(name = "distributor") val distributor: Distributor?,
                    @k_2(name = "importer") val importer: Importer?,
                    @k_2(name = "rxNeeded") val rxNeeded: Boolean?,
                    @k_2(name = "country") val country: String?,
                    @k_2(name = "locale") val locale: String?
                ) {
                    @m_2(generateAdapter = true)
                    data class Manufacturer(
                        @k_2(name = "id") val id: Int?,
                        @k_2(name = "name") val name: String?
                    )

                    @m_2(generateAdapter = true)
                    data class Distributor(
                        @k_2(name = "id") val id: Int?,
                        @k_2(name = "name") val name: String?
                    )

                    @m_2(generateAdapter = true)
                    data class Importer(
                        @k_2(name = "id") val id: Int?,
                        @k_2(name = "name") val name: String?
                    )
                }
            }

            /**
             * This is a separate type from Item.Generic even though its fields match. Equality and
             * assignment between the two never apply.
             */
            @m_2(generateAdapter = true)
            data class Generic(
                @k_2(name = "id") val id: Int?,
                @k_2(name = "name") val name: String?,
                @k_2(name = "country") val country: String?,
                @k_2(name = "locale") val locale: String?
            )
        }

        @m_2(generateAdapter = true)
        data class Category(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?
        )

        /**
         * Data class equality compares all four fields. Two generics with the same id but a
         * different country or locale are therefore unequal.
         */
        @m_2(generateAdapter = true)
        data class Generic(
            @k_2(name = "id") val id: Int?,
            @k_2(name = "name") val name: String?,
            @k_2(name = "country") val country: String?,
            @k_2(name = "locale") val locale: String?
        )
    }
}
