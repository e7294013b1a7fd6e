/*
 * Converts a packaging JSON object into DrugByIdResponse.Form.Packaging and back. Three field
 * adapters are looked up from the Moshi instance once, at construction. fromJson sends each
 * recognised key to its adapter by the key's index in the options table. toJson writes the same
 * three keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_Form_PackagingJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging>() {

    /**
     * Indices 0, 1 and 2 must match the when branches in fromJson, so a new key needs an appended
     * name and a matching branch.
     */
    private val options = JsonReader.Options.of("packageForm", "displayPhoto", "drug")
    private val packageFormAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "packageForm")
    private val displayPhotoAdapter: JsonAdapter<DrugByIdResponse.Form.Packaging.DisplayPhoto?> =
        moshi.adapter(DrugByIdResponse.Form.Packaging.DisplayPhoto::class.java, emptySet(), "displayPhoto")
    private val drugAdapter: JsonAdapter<DrugByIdResponse.Form.Packaging.Drug?> =
        moshi.adapter(DrugByIdResponse.Form.Packaging.Drug::class.java, emptySet(), "drug")

    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging {
        reader.beginObject()
        var packageForm: String? = null
        var displayPhoto: DrugByIdResponse.Form.Packaging.DisplayPhoto? = null
        var drug: DrugByIdResponse.Form.Packaging.Drug? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its later value. A key that never appears leaves its
            // variable null, and the constructor receives that null.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its whole value must be skipped before the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> packageForm = packageFormAdapter.fromJson(reader)
                1 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                2 -> drug = drugAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DrugByIdResponse.Form.Packaging(packageForm, displayPhoto, drug)
    }

    /**
     * Every key is written even when its value is null, and the field adapter decides how a null
     * is written. Only a null packaging itself is rejected, with the exception below.
     */
    override fun toJson(writer: JsonWriter, packaging: DrugByIdResponse.Form.Packaging?) {
        packaging?.let {
            writer.beginObject()
            writer.name("packageForm")
            packageFormAdapter.toJson(writer, it.packageForm)
            writer.name("displayPhoto")
            displayPhotoAdapter.toJson(writer, it.displayPhoto)
            writer.name("drug")
            drugAdapter.toJson(writer, it.drug)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging)"
    }
}
