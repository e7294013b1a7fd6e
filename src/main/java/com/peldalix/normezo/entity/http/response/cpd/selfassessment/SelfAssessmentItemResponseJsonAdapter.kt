/*
 * Converts SelfAssessmentItemResponse to and from JSON while keeping the data class defaults for
 * keys the input leaves out. fromJson starts each field at its default and records in a bit mask
 * which keys were read. It then builds the object either through the primary constructor or
 * through a reflected constructor that receives the mask and applies defaults. That reflected
 * constructor is looked up on first need and cached in constructorRef. toJson writes all six keys
 * in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class SelfAssessmentItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfAssessmentItemResponse>() {
    @Volatile
    var constructorRef: Constructor<SelfAssessmentItemResponse>? = null

    val options: JsonReader.Options = JsonReader.Options
        .of("id", "type", "title", "description", "displayPhoto", "viewUrl")

    val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This one adapter is shared by all five String fields, type through viewUrl.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String =
        "GeneratedJsonAdapter(SelfAssessmentItemResponse)"

    override fun fromJson(reader: JsonReader): SelfAssessmentItemResponse {
        var id: Int? = 0
        var type: String? = ""
        var title: String? = ""
        var description: String? = ""
        var displayPhoto: String? = ""
        var viewUrl: String? = ""
        // -1 has every bit set, and each key read clears its own bit, from id at bit 0 to viewUrl
        // at bit 5. Reading all six keys clears the low six bits, which leaves -64.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Clearing the bit records that id came from the JSON, so its read value is
                    // kept, even when that value is null, instead of the default 0.
                    mask = mask and (1).inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    displayPhoto = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    viewUrl = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // -64 means all six keys were present, so the plain constructor receives the read values
        // directly.
        if (mask == -64) {
            return SelfAssessmentItemResponse(
                id = id,
                type = type,
                title = title,
                description = description,
                displayPhoto = displayPhoto,
                viewUrl = viewUrl
            )
        } else {
            // Some fields were absent: use the synthetic constructor so their defaults apply
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SelfAssessmentItemResponse> =
                this.constructorRef
                    ?: SelfAssessmentItemResponse::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // A bit still set in the mask tells this constructor to use that parameter's default.
            // For example, JSON with only id and title gives -1 and not 1 and not 4 = -6, so type,
            // description, displayPhoto and viewUrl get "". The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                id, type, title, description, displayPhoto, viewUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SelfAssessmentItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("displayPhoto")
        stringAdapter.toJson(writer, value.displayPhoto)
        writer.name("viewUrl")
        stringAdapter.toJson(writer, value.viewUrl)
        writer.endObject()
    }

}
