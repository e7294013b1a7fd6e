/*
 * Converts Referrer to and from JSON with a nested displayPhoto object and a name string. The
 * nested object goes to whatever adapter Moshi supplies for DisplayPhoto, so that adapter's rules
 * on keys and nulls apply inside it. This adapter checks only that the nested result is non-null
 * and that both keys appear.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ReferrerJsonAdapter(moshi: Moshi) : JsonAdapter<Referrer>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("displayPhoto", "name")
    /**
     * This is resolved once at construction, so Moshi must be able to supply a DisplayPhoto
     * adapter when this class is created.
     */
    @JvmField
    val displayPhotoAdapter: JsonAdapter<DisplayPhoto> =
        moshi.adapter<DisplayPhoto>(DisplayPhoto::class.java, emptySet(), "displayPhoto")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toJson(writer: JsonWriter, value: Referrer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Referrer)"
    }

    override fun fromJson(reader: JsonReader): Referrer {
        var displayPhoto: DisplayPhoto? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested call consumes the entire displayPhoto object, leaving the reader
                    // on Referrer's next key.
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    if (displayPhoto == null) {
                        throw Util.unexpectedNull("displayPhoto", "displayPhoto", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // Unknown keys such as "extra":{"a":[1]} are dropped whole, name first and
                    // then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"n"} alone, displayPhoto is still null, so a missing-property error for
        // displayPhoto is thrown; a present but null name would already have failed inside the
        // loop.
        return Referrer(
            displayPhoto
                ?: throw Util.missingProperty("displayPhoto", "displayPhoto", reader),
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }
}
