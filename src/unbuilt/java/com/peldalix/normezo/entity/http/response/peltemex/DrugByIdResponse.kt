package com.peldalix.normezo.entity.http.response.peltemex

import ci.k_2
import ci.m_2

/**
 * Every field is nullable, so callers must handle any value being absent. displayPhoto reuses the
 * DisplayPhoto type nested in DrugGenericResponse rather than the one nested under Form.Packaging,
 * and it is the only top-level field with a default of null.
 */
@m_2(generateAdapter = true)
data class DrugByIdResponse(

    @k_2(name = "id")
    val id:Int?,

    @k_2(name = "brandName")
    val brandName:String?,

    @k_2(name = "manufacturer")
    val manufacturer:Manufacturer?,

    @k_2(name = "distributor")
    val distributor:Distributor?,

    @k_2(name = "importer")
    val importer:Importer?,

    @k_2(name = "rxNeeded")
    val rxNeeded:Boolean?,

    @k_2(name = "country")
    val country:String?,

    @k_2(name = "locale")
    val locale:String?,

    @k_2(name = "class")
    val `class`:Class?,

    @k_2(name = "form")
    val form: MutableList<Form?>?,

    @k_2(name = "categories")
    val categories: MutableList<Category?>?,

    @k_2(name = "generics")
    val generics:MutableList<Generic?>?,

    @k_2(name = "notes")
    val notes:String?,

    @k_2(name = "pregnancyAndBreastfeeding")
    val pregnancyAndBreastfeeding:String?,

    @k_2(name = "indicationDosage")
    val indicationDosage:String?,

    @k_2(name = "dosing")
    val dosing:String?,

    @k_2(name = "packaging")
    val packaging:String?,

    @k_2(name = "composition")
    val composition:String?,

    @k_2(name = "adverseEffects")
    val adverseEffects:AdverseEffects?,

    @k_2(name = "displayPhoto")
    val displayPhoto: DrugGenericResponse.Packaging.DisplayPhoto?=null,

    @k_2(name = "webViewUrl")
    val webViewUrl:String?


)
{
    @m_2(generateAdapter = true)
    data class Manufacturer(
        @k_2(name = "id")
        val id:Int?,
        @k_2(name = "name")
        val name:String?
    )

    @m_2(generateAdapter = true)
    data class Distributor(
        @k_2(name = "id")
        val id:Int?,
        @k_2(name = "name")
        val name:String?

    )

    @m_2(generateAdapter = true)
    data class Importer(
        @k_2(name = "id")
        val id:Int?,
        @k_2(name = "name")
        val name:String?

    )

    /**
     * The name Class shadows kotlin's own Class reference inside this file. The matching property
     * needs backticks because class is a keyword.
     */
    @m_2(generateAdapter = true)
    data class Class(
        @k_2(name = "id")
        val id:Int?,
        @k_2(name = "name")
        val name:String?

        )

    /**
     * contentType and content are both optional, so content may arrive with no type to interpret
     * it.
     */
    @m_2(generateAdapter = true)
    data class AdverseEffects(
        @k_2(name = "contentType")
        val contentType:String?,
        @k_2(name = "content")
        val content:String?

    )

    /**
     * Quantity is kept as a String alongside quantityText and quantityUnit, so any numeric use
     * requires parsing and handling failure.
     */
    @m_2(generateAdapter = true)
    data class Form(
        @k_2(name = "packaging")
        val packaging: Packaging?,
        @k_2(name = "generic")
        val generic: Generic?,
        @k_2(name = "quantity")
        val quantity:String?,

        @k_2(name = "quantityText")
        val quantityText:String?,

        @k_2(name = "quantityUnit")
        val quantityUnit:String?,
    ) {
        @m_2(generateAdapter = true)
        data class Packaging(
            @k_2(name = "packageForm")
            val packageForm:String?,

            @k_2(name = "displayPhoto")
            val displayPhoto: DisplayPhoto?,

            @k_2(name = "drug")
            val drug: Drug?,
        ){

            @m_2(generateAdapter = true)
            data class DisplayPhoto(
                @k_2(name = "url")
                val url: String?
            )

            /**
             * Drug is the drug nested under a form's packaging. It repeats only the identity
             * fields of the outer response, without forms, generics or text sections.
             */
            @m_2(generateAdapter = true)
            data class Drug(

                @k_2(name = "id")
                val id:Int?,

                @k_2(name = "brandName")
                val brandName:String?,

                @k_2(name = "manufacturer")
                val manufacturer: Manufacturer?,

                @k_2(name = "distributor")
                val distributor: Distributor?,

                @k_2(name = "importer")
                val importer: Importer?,

                @k_2(name = "rxNeeded")
                val rxNeeded:Boolean?,

                @k_2(name = "country")
                val country:String?,

                @k_2(name = "locale")
                val locale:String?

            )
            {
                /**
                 * This duplicates the outer Manufacturer shape, but as a distinct type, so values
                 * are not interchangeable without copying fields.
                 */
                @m_2(generateAdapter = true)
                data class Manufacturer(
                    @k_2(name = "id")
                    val id:Int?,
                    @k_2(name = "name")
                    val name:String?
                )

                @m_2(generateAdapter = true)
                data class Distributor(
                    @k_2(name = "id")
                    val id:Int?,
                    @k_2(name = "name")
                    val name:String?

                )

                @m_2(generateAdapter = true)
                data class Importer(
                    @k_2(name = "id")
                    val id:Int?,
                    @k_2(name = "name")
                    val name:String?

                )
            }

        }

        /**
         * Form.Generic is a separate type from the top-level Generic. Converting between them
         * needs an explicit mapping, and it has no webViewUrl.
         */
        @m_2(generateAdapter = true)
        data class Generic(

            @k_2(name = "id")
            val id:Int?,

            @k_2(name = "name")
            val name:String?,

            @k_2(name = "country")
            val country:String?,

            @k_2(name = "locale")
            val locale:String?,

            )
    }

    @m_2(generateAdapter = true)
    data class Category(
        @k_2(name = "id")
        val id:Int?,
        @k_2(name = "name")
        val name:String?
    )



    /**
     * This Generic differs from Form.Generic only by webViewUrl. Its default is an empty string
     * rather than null, so a construction that omits it gives "" while an explicit null is still
     * allowed.
     */
    @m_2(generateAdapter = true)
    data class Generic(

        @k_2(name = "id")
        val id:Int?,

        @k_2(name = "name")
        val name:String?,

        @k_2(name = "country")
        val country:String?,

        @k_2(name = "locale")
        val locale:String?,

        @k_2(name = "webViewUrl")
        val webViewUrl:String?="",

    )

}
