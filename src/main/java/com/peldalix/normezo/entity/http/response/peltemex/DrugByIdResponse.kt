/*
 * Describes the JSON body returned for one drug, as read by Moshi-generated adapters. It holds a
 * top-level record with company, class, category and generic references, several free-text
 * sections, and a list of forms that each nest packaging and a smaller copy of the drug. Every
 * field is nullable, so callers must null-check each value. Several nested types share names at
 * different depths, and Kotlin resolves each reference to the nearest enclosing one, so same-named
 * types here are distinct classes.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugByIdResponse(

    @Json(name = "id")
    val id:Int?,

    @Json(name = "brandName")
    val brandName:String?,

    @Json(name = "manufacturer")
    val manufacturer:Manufacturer?,

    @Json(name = "distributor")
    val distributor:Distributor?,

    @Json(name = "importer")
    val importer:Importer?,

    @Json(name = "rxNeeded")
    val rxNeeded:Boolean?,

    @Json(name = "country")
    val country:String?,

    @Json(name = "locale")
    val locale:String?,

    @Json(name = "class")
    val `class`:Class?,

    @Json(name = "form")
    val form: List<Form>?,

    @Json(name = "categories")
    val categories: List<Category>?,

    @Json(name = "generics")
    val generics:List<Generic>?,

    @Json(name = "notes")
    val notes:String?,

    @Json(name = "pregnancyAndBreastfeeding")
    val pregnancyAndBreastfeeding:String?,

    @Json(name = "indicationDosage")
    val indicationDosage:String?,

    @Json(name = "dosing")
    val dosing:String?,

    @Json(name = "packaging")
    val packaging:String?,

    @Json(name = "composition")
    val composition:String?,

    @Json(name = "adverseEffects")
    val adverseEffects:AdverseEffects?,

    @Json(name = "displayPhoto")
    val displayPhoto: DrugGenericResponse.Packaging.DisplayPhoto?=null,

    @Json(name = "webViewUrl")
    val webViewUrl:String?


)
{
    /** The drug class under the name the brand loaders read (`class` is a keyword there). */
    val drugClass: Class? get() = `class`
    /**
     * Manufacturer, Distributor and Importer have the same id and name pair but are separate
     * types, so one cannot be passed where another is expected.
     */
    @JsonClass(generateAdapter = true)
    data class Manufacturer(
        @Json(name = "id")
        val id:Int?,
        @Json(name = "name")
        val name:String?
    )

    @JsonClass(generateAdapter = true)
    data class Distributor(
        @Json(name = "id")
        val id:Int?,
        @Json(name = "name")
        val name:String?

    )

    @JsonClass(generateAdapter = true)
    data class Importer(
        @Json(name = "id")
        val id:Int?,
        @Json(name = "name")
        val name:String?

    )

    /**
     * Inside this class, a bare Class refers to this nested type rather than java.lang.Class,
     * because the nested name wins over the default import.
     */
    @JsonClass(generateAdapter = true)
    data class Class(
        @Json(name = "id")
        val id:Int?,
        @Json(name = "name")
        val name:String?

        )

    /**
     * content stays a raw string with its contentType beside it, and nothing here parses either
     * value.
     */
    @JsonClass(generateAdapter = true)
    data class AdverseEffects(
        @Json(name = "contentType")
        val contentType:String?,
        @Json(name = "content")
        val content:String?

    )

    /**
     * Inside Form, Packaging and Generic resolve to Form's own nested classes, not the top-level
     * Generic, so a form's generic has no webViewUrl. quantity is a string, so numeric use is left
     * to the caller.
     */
    @JsonClass(generateAdapter = true)
    data class Form(
        @Json(name = "packaging")
        val packaging: Packaging?,
        @Json(name = "generic")
        val generic: Generic?,
        @Json(name = "quantity")
        val quantity:String?,

        @Json(name = "quantityText")
        val quantityText:String?,

        @Json(name = "quantityUnit")
        val quantityUnit:String?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Packaging(
            @Json(name = "packageForm")
            val packageForm:String?,

            @Json(name = "displayPhoto")
            val displayPhoto: DisplayPhoto?,

            @Json(name = "drug")
            val drug: Drug?,
        ){

            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                @Json(name = "url")
                val url: String?
            )

            /**
             * Inside Drug, Manufacturer, Distributor and Importer resolve to the classes nested
             * below, not the top-level ones of the same shape, so moving values between them means
             * copying field by field.
             */
            @JsonClass(generateAdapter = true)
            data class Drug(

                @Json(name = "id")
                val id:Int?,

                @Json(name = "brandName")
                val brandName:String?,

                @Json(name = "manufacturer")
                val manufacturer: Manufacturer?,

                @Json(name = "distributor")
                val distributor: Distributor?,

                @Json(name = "importer")
                val importer: Importer?,

                @Json(name = "rxNeeded")
                val rxNeeded:Boolean?,

                @Json(name = "country")
                val country:String?,

                @Json(name = "locale")
                val locale:String?

            )
            {
                @JsonClass(generateAdapter = true)
                data class Manufacturer(
                    @Json(name = "id")
                    val id:Int?,
                    @Json(name = "name")
                    val name:String?
                )

                @JsonClass(generateAdapter = true)
                data class Distributor(
                    @Json(name = "id")
                    val id:Int?,
                    @Json(name = "name")
                    val name:String?

                )

                @JsonClass(generateAdapter = true)
                data class Importer(
                    @Json(name = "id")
                    val id:Int?,
                    @Json(name = "name")
                    val name:String?

                )
            }

        }

        /**
         * Carries the same fields as the top-level Generic except webViewUrl.
         */
        @JsonClass(generateAdapter = true)
        data class Generic(

            @Json(name = "id")
            val id:Int?,

            @Json(name = "name")
            val name:String?,

            @Json(name = "country")
            val country:String?,

            @Json(name = "locale")
            val locale:String?,

            )
    }

    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id")
        val id:Int?,
        @Json(name = "name")
        val name:String?
    )



    /**
     * Moshi codegen uses the empty-string default for webViewUrl only when the key is absent. An
     * explicit JSON null still yields null.
     */
    @JsonClass(generateAdapter = true)
    data class Generic(

        @Json(name = "id")
        val id:Int?,

        @Json(name = "name")
        val name:String?,

        @Json(name = "country")
        val country:String?,

        @Json(name = "locale")
        val locale:String?,

        @Json(name = "webViewUrl")
        val webViewUrl:String?="",

    )

}
