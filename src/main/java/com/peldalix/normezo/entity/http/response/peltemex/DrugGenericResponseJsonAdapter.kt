/*
 * Converts the top-level drug generic JSON object to and from DrugGenericResponse by walking the
 * object with a JsonReader. Each property value goes to a Moshi adapter that is looked up once in
 * the constructor. Reading and writing share those field adapters. So classes, packaging and drugs
 * pass through whatever adapters the Moshi instance supplies for those types. Every property is
 * optional on input: an absent key leaves its constructor argument null.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrugGenericResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse>() {
    /**
     * The order of keys fixes the indexes that selectName returns, so the numbers in the when of
     * fromJson must change together with this list. For example, "packaging" is index 5 and
     * "drugs" is index 8.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "atc5", "imsId",
            "webViewUrl", "classes", "packaging", "country", "locale", "drugs")

    /**
     * One String adapter serves name, webViewUrl, country and locale, because none of them carries
     * a qualifier annotation. The last argument names the field for Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the boxed Integer class, so a JSON null comes back as null instead of failing as a
     * primitive int would. Both atc5 and imsId use it.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "atc5")

    /**
     * Types.newParameterizedType builds List<Classe> at runtime, because a plain Java Class object
     * cannot carry the list's element type.
     */
    val classesListAdapter: JsonAdapter<List<DrugGenericResponse.Classe>> = moshi.adapter(Types.newParameterizedType(List::class.java, DrugGenericResponse.Classe::class.java), emptySet(), "classes")

    val packagingAdapter: JsonAdapter<DrugGenericResponse.Packaging> = moshi.adapter(DrugGenericResponse.Packaging::class.java, emptySet(), "packaging")

    val drugsListAdapter: JsonAdapter<List<DrugGenericResponse.Drug>> = moshi.adapter(Types.newParameterizedType(List::class.java, DrugGenericResponse.Drug::class.java), emptySet(), "drugs")

    override fun fromJson(reader: JsonReader): DrugGenericResponse {
        var name: String? = null
        var atc5: Int? = null
        var imsId: Int? = null
        var webViewUrl: String? = null
        var classes: List<DrugGenericResponse.Classe>? = null
        var packaging: DrugGenericResponse.Packaging? = null
        var country: String? = null
        var locale: String? = null
        var drugs: List<DrugGenericResponse.Drug>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index. For an unknown key it
            // returns -1 and leaves the name unread, which is why the -1 branch skips both the
            // name and the value. A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> atc5 = integerAdapter.fromJson(reader)
                2 -> imsId = integerAdapter.fromJson(reader)
                3 -> webViewUrl = stringAdapter.fromJson(reader)
                4 -> classes = classesListAdapter.fromJson(reader)
                5 -> packaging = packagingAdapter.fromJson(reader)
                6 -> country = stringAdapter.fromJson(reader)
                7 -> locale = stringAdapter.fromJson(reader)
                8 -> drugs = drugsListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the input is still null here. For example, {"name":"x"} yields a
        // response whose other eight properties are null.
        return DrugGenericResponse(
                name = name,
                atc5 = atc5,
                imsId = imsId,
                webViewUrl = webViewUrl,
                classes = classes,
                packaging = packaging,
                country = country,
                locale = locale,
                drugs = drugs)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse?) {
        // Null is rejected here instead of being written as JSON null. Callers that may pass null
        // use the adapter's nullSafe() wrapper.
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in a fixed order, even when it is null. Whether a null one
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("atc5")
        integerAdapter.toJson(writer, value.atc5)
        writer.name("imsId")
        integerAdapter.toJson(writer, value.imsId)
        writer.name("webViewUrl")
        stringAdapter.toJson(writer, value.webViewUrl)
        writer.name("classes")
        classesListAdapter.toJson(writer, value.classes)
        writer.name("packaging")
        packagingAdapter.toJson(writer, value.packaging)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("drugs")
        drugsListAdapter.toJson(writer, value.drugs)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed, for example while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse)"
    }
}
