/*
 * Reads and writes the packaging object of a generic response as DrugGenericResponse.Packaging.
 * Its packageForm is a plain string. displayPhoto and drug are nested objects, decoded by the
 * adapters Moshi returns for their types, so a Packaging is built only after those nested reads
 * finish. Unknown keys are skipped and missing ones stay null.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_PackagingJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging>() {
    /**
     * This order gives packageForm index 0, displayPhoto index 1 and drug index 2 in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("packageForm", "displayPhoto",
            "drug")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageForm")

    val displayPhotoAdapter: JsonAdapter<DrugGenericResponse.Packaging.DisplayPhoto> = moshi.adapter(DrugGenericResponse.Packaging.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    /**
     * Packaging.Drug is a different nested type from DrugGenericResponse.Drug, so it needs its own
     * adapter here.
     */
    val drugAdapter: JsonAdapter<DrugGenericResponse.Packaging.Drug> = moshi.adapter(DrugGenericResponse.Packaging.Drug::class.java, emptySet(), "drug")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging {
        var packageForm: String? = null
        var displayPhoto: DrugGenericResponse.Packaging.DisplayPhoto? = null
        var drug: DrugGenericResponse.Packaging.Drug? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each nested adapter consumes its whole object, so the loop resumes at the next key
            // of the packaging object.
            when (reader.selectName(options)) {
                0 -> packageForm = stringAdapter.fromJson(reader)
                1 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                2 -> drug = drugAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugGenericResponse.Packaging(
                packageForm = packageForm,
                displayPhoto = displayPhoto,
                drug = drug)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Packaging?) {
        // A null Packaging is refused here. Wrapping the adapter with nullSafe() allows null
        // output.
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageForm")
        stringAdapter.toJson(writer, value.packageForm)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("drug")
        drugAdapter.toJson(writer, value.drug)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Packaging)"
    }
}
