/*
 * Converts Packaging between JSON and the model, where "packageForm" is a string while
 * "displayPhoto" and "drug" are objects delegated to the DisplayPhoto and Drug adapters. Those
 * adapters in turn use their own adapters for deeper objects. The nested adapters are resolved
 * from Moshi when this adapter is constructed, and each call to fromJson or toJson walks one
 * object from beginObject to endObject.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging.DisplayPhoto
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging.Drug
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_Form_PackagingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DrugResponse.Item.Form.Packaging>() {
    private val options = Options.of("packageForm", "displayPhoto", "drug")

    private val packageFormAdapter = moshi.adapter<String>(String::class.java, emptySet(), "packageForm")

    private val displayPhotoAdapter = moshi.adapter<DisplayPhoto>(DisplayPhoto::class.java, emptySet(), "displayPhoto")

    private val drugAdapter = moshi.adapter<Drug>(Drug::class.java, emptySet(), "drug")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form.Packaging {
        var packageForm: String? = null
        var displayPhoto: DisplayPhoto? = null
        var drug: Drug? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packageForm = packageFormAdapter.fromJson(reader)
                // Each nested adapter consumes its whole subobject, so after it returns the reader
                // is positioned at the next key of this object.
                1 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                2 -> drug = drugAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order, so an input such as {"drug":{...},"packageForm":"box"}
        // still yields packageForm "box" with displayPhoto null.
        return DrugResponse.Item.Form.Packaging(packageForm, displayPhoto, drug)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form.Packaging?) {
        // Output lists packageForm, displayPhoto and drug in that order, whatever order the input
        // had.
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("packageForm")
        packageFormAdapter.toJson(writer, value_.packageForm)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("drug")
        drugAdapter.toJson(writer, value_.drug)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form.Packaging)"
    }
}
