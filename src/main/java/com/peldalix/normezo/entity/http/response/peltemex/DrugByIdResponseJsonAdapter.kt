/*
 * Converts a DrugByIdResponse to and from a JSON object using Moshi's streaming reader and writer.
 * The constructor gets every child adapter from the Moshi instance once. fromJson matches each key
 * against the options table, hands the value to the adapter for its type, and keeps the results in
 * locals until the object is closed. Only displayPhoto is tracked in a bit mask: when that key is
 * absent, the object is built through a constructor found by reflection, which fills in its
 * default, and that constructor is cached in constructorRef. toJson writes all 21 properties back
 * in the same key order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.AdverseEffects
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Category
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Class
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Distributor
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Form
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Generic
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Importer
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Manufacturer
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse.Packaging.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrugByIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugByIdResponse>() {

    /**
     * The position of a key in this table is the index selectName returns, so this order must
     * match the when branches in fromJson: "id" is 0, "displayPhoto" is 19 and "webViewUrl" is 20.
     * Adding or reordering a key means renumbering those branches and, for displayPhoto, the mask
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "brandName", "manufacturer", "distributor", "importer", "rxNeeded", "country", "locale",
        "class", "form", "categories", "generics", "notes", "pregnancyAndBreastfeeding", "indicationDosage",
        "dosing", "packaging", "composition", "adverseEffects", "displayPhoto", "webViewUrl")

    /**
     * The boxed Integer type lets a JSON null come back as null. The last argument only names the
     * property in Moshi's messages, and the Boolean adapter for rxNeeded works the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This one String adapter handles every string property, including country, locale, notes,
     * dosing and webViewUrl, even though it is labelled with brandName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandName")

    private val nullableManufactorerAdapter: JsonAdapter<Manufacturer?> =
        moshi.adapter(Manufacturer::class.java, emptySet(), "manufacturer")

    private val nullableDistributorAdapter: JsonAdapter<Distributor?> =
        moshi.adapter(Distributor::class.java, emptySet(), "distributor")

    private val nullableImporterAdapter: JsonAdapter<Importer?> =
        moshi.adapter(Importer::class.java, emptySet(), "importer")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

    /**
     * Reads the "class" key. Because class is a Kotlin keyword, the property is written `class`
     * and the local in fromJson is called clazz.
     */
    private val nullableClazzAdapter: JsonAdapter<Class?> =
        moshi.adapter(Class::class.java, emptySet(), "class")

    /**
     * The element type is passed through Types.newParameterizedType so Moshi builds a list adapter
     * that decodes each element as a Form. The categories and generics adapters below are built
     * the same way for their element types.
     */
    private val nullableListOfFormAdapter: JsonAdapter<List<Form>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Form::class.java),
            emptySet(), "form")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categories")

    private val nullableListOfGenericAdapter: JsonAdapter<List<Generic>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Generic::class.java),
            emptySet(), "generics")

    private val nullableAdverseEffectsAdapter: JsonAdapter<AdverseEffects?> =
        moshi.adapter(AdverseEffects::class.java, emptySet(), "adverseEffects")

    private val nullableDisplayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
        moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

    @Volatile
    private var constructorRef: Constructor<DrugByIdResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse)"
    }

    /**
     * Expects the reader at the start of an object and returns with that whole object consumed.
     * Every property is nullable, so a missing key or an explicit null leaves its local null. The
     * exception is displayPhoto, whose absence is handled by mask0.
     */
    override fun fromJson(reader: JsonReader): DrugByIdResponse {

        reader.beginObject()

        // A cleared bit tells the defaults constructor that the parameter was read from JSON.
        var mask0 = -1
        var id: Int? = null
        var brandName: String? = null
        var manufacturer: Manufacturer? = null
        var distributor: Distributor? = null
        var importer: Importer? = null
        var rxNeeded: Boolean? = null
        var country: String? = null
        var locale: String? = null
        var clazz: Class? = null
        var form: List<Form>? = null
        var category: List<Category>? = null
        var generics: List<Generic>? = null
        var notes: String? = null
        var pregnancyAndBreastfeeding: String? = null
        var indicationDosage: String? = null
        var dosing: String? = null
        var packaging: String? = null
        var composition: String? = null
        var adverseEffects: AdverseEffects? = null
        var displayPhoto: DisplayPhoto? = null
        var webViewUrl: String? = null

        // selectName returns the option index of the next key, or -1 if the key is unknown. A key
        // that appears twice is read twice and the later value wins, because no branch checks
        // whether a key was already seen.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> brandName = nullableStringAdapter.fromJson(reader)
                2 -> manufacturer = nullableManufactorerAdapter.fromJson(reader)
                3 -> distributor = nullableDistributorAdapter.fromJson(reader)
                4 -> importer = nullableImporterAdapter.fromJson(reader)
                5 -> rxNeeded = nullableBooleanAdapter.fromJson(reader)
                6 -> country = nullableStringAdapter.fromJson(reader)
                7 -> locale = nullableStringAdapter.fromJson(reader)
                8 -> clazz = nullableClazzAdapter.fromJson(reader)
                9 -> form = nullableListOfFormAdapter.fromJson(reader)
                10 -> category = nullableListOfCategoryAdapter.fromJson(reader)
                11 -> generics = nullableListOfGenericAdapter.fromJson(reader)
                12 -> notes = nullableStringAdapter.fromJson(reader)
                13 -> pregnancyAndBreastfeeding = nullableStringAdapter.fromJson(reader)
                14 -> indicationDosage = nullableStringAdapter.fromJson(reader)
                15 -> dosing = nullableStringAdapter.fromJson(reader)
                16 -> packaging = nullableStringAdapter.fromJson(reader)
                17 -> composition = nullableStringAdapter.fromJson(reader)
                18 -> adverseEffects = nullableAdverseEffectsAdapter.fromJson(reader)
                19 -> {
                    displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
                    // 0xfff7ffff has only bit 19 clear, and displayPhoto is parameter 19 (counting
                    // from 0) of the constructor. Clearing the bit records that the key was
                    // present, even when its value was JSON null. No other branch touches mask0,
                    // so it ends either as -1 or as exactly this value.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> webViewUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"id":5,"displayPhoto":null} clears bit 19, so this branch calls the
        // primary constructor with displayPhoto = null. {"id":5} leaves mask0 at -1 and takes the
        // else branch, so the class default is used instead of null.
        if (mask0 == 0xfff7ffff.toInt()) {
            // Named arguments bind each local to its parameter. The categories parameter comes
            // from the local called category.
            return DrugByIdResponse(
                id = id,
                brandName = brandName,
                manufacturer = manufacturer,
                distributor = distributor,
                importer = importer,
                rxNeeded = rxNeeded,
                country = country,
                locale = locale,
                `class` = clazz,
                form = form,
                categories = category,
                generics = generics,
                notes = notes,
                pregnancyAndBreastfeeding = pregnancyAndBreastfeeding,
                indicationDosage = indicationDosage,
                dosing = dosing,
                packaging = packaging,
                composition = composition,
                adverseEffects = adverseEffects,
                displayPhoto = displayPhoto,
                webViewUrl = webViewUrl
            )
        } else {
            // displayPhoto was missing, so its default value comes from the synthetic constructor.
            val localConstructor: Constructor<DrugByIdResponse> = this.constructorRef
                ?: DrugByIdResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Manufacturer::class.java,
                    Distributor::class.java, Importer::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Class::class.java, List::class.java,
                    List::class.java, List::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    AdverseEffects::class.java, DisplayPhoto::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must follow the exact order of the parameter types given to
            // getDeclaredConstructor: the 21 property values, then mask0 as the int mask, then
            // null for the DEFAULT_CONSTRUCTOR_MARKER slot. Here mask0 is -1, so bit 19 is set and
            // the constructor ignores the null displayPhoto passed in and uses its default.
            return localConstructor.newInstance(
                id,
                brandName,
                manufacturer,
                distributor,
                importer,
                rxNeeded,
                country,
                locale,
                clazz,
                form,
                category,
                generics,
                notes,
                pregnancyAndBreastfeeding,
                indicationDosage,
                dosing,
                packaging,
                composition,
                adverseEffects,
                displayPhoto,
                webViewUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Writes one complete object with every key, in the same order as options. Each value goes to
     * its property adapter, and whether a null property appears as "key": null or is left out
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DrugByIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("manufacturer")
        nullableManufactorerAdapter.toJson(writer, value_.manufacturer)
        writer.name("distributor")
        nullableDistributorAdapter.toJson(writer, value_.distributor)
        writer.name("importer")
        nullableImporterAdapter.toJson(writer, value_.importer)
        writer.name("rxNeeded")
        nullableBooleanAdapter.toJson(writer, value_.rxNeeded)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("class")
        nullableClazzAdapter.toJson(writer, value_.`class`)
        writer.name("form")
        nullableListOfFormAdapter.toJson(writer, value_.form)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("generics")
        nullableListOfGenericAdapter.toJson(writer, value_.generics)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("pregnancyAndBreastfeeding")
        nullableStringAdapter.toJson(writer, value_.pregnancyAndBreastfeeding)
        writer.name("indicationDosage")
        nullableStringAdapter.toJson(writer, value_.indicationDosage)
        writer.name("dosing")
        nullableStringAdapter.toJson(writer, value_.dosing)
        writer.name("packaging")
        nullableStringAdapter.toJson(writer, value_.packaging)
        writer.name("composition")
        nullableStringAdapter.toJson(writer, value_.composition)
        writer.name("adverseEffects")
        nullableAdverseEffectsAdapter.toJson(writer, value_.adverseEffects)
        writer.name("displayPhoto")
        // displayPhoto is written like every other key, and no mask is used on output.
        nullableDisplayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("webViewUrl")
        nullableStringAdapter.toJson(writer, value_.webViewUrl)
        writer.endObject()
    }
}
