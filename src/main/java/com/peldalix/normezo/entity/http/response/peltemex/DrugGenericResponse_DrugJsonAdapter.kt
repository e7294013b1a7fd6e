/*
 * Maps one entry of the drugs list to DrugGenericResponse.Drug and back. Reading walks the object
 * key by key, hands each known key to the adapter built for it in the constructor, and skips the
 * rest. Writing emits all eight keys in a fixed order. Manufacturer, distributor and importer are
 * nested objects, decoded by whatever adapters the Moshi instance gives for those types.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_DrugJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Drug>() {
    /**
     * Positions here are the indexes matched in fromJson: id 0, brandName 1, manufacturer 2,
     * distributor 3, importer 4, rxNeeded 5, country 6 and locale 7.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "brandName",
            "manufacturer", "distributor", "importer", "rxNeeded", "country", "locale")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * A plain String adapter with no qualifiers, so it is also reused for country and locale.
     * Replacing it changes how all three fields are read and written.
     */
    val brandNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brandName")

    val manufacturerAdapter: JsonAdapter<DrugGenericResponse.Drug.Manufacturer> = moshi.adapter(DrugGenericResponse.Drug.Manufacturer::class.java, emptySet(), "manufacturer")

    val distributorAdapter: JsonAdapter<DrugGenericResponse.Drug.Distributor> = moshi.adapter(DrugGenericResponse.Drug.Distributor::class.java, emptySet(), "distributor")

    val importerAdapter: JsonAdapter<DrugGenericResponse.Drug.Importer> = moshi.adapter(DrugGenericResponse.Drug.Importer::class.java, emptySet(), "importer")

    /**
     * Boxed Boolean, so rxNeeded stays null when it is absent or null in the JSON, which is
     * distinct from false.
     */
    val rxNeededAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Drug {
        var id: Int? = null
        var brandName: String? = null
        var manufacturer: DrugGenericResponse.Drug.Manufacturer? = null
        var distributor: DrugGenericResponse.Drug.Distributor? = null
        var importer: DrugGenericResponse.Drug.Importer? = null
        var rxNeeded: Boolean? = null
        var country: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Take the input {"id":7,"extra":[1,2],"rxNeeded":true}. "id" takes branch 0, "extra"
            // returns -1 and its whole array is skipped, and "rxNeeded" takes branch 5. brandName
            // and the other fields stay null.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> brandName = brandNameAdapter.fromJson(reader)
                2 -> manufacturer = manufacturerAdapter.fromJson(reader)
                3 -> distributor = distributorAdapter.fromJson(reader)
                4 -> importer = importerAdapter.fromJson(reader)
                5 -> rxNeeded = rxNeededAdapter.fromJson(reader)
                6 -> country = brandNameAdapter.fromJson(reader)
                7 -> locale = brandNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugGenericResponse.Drug(
                id = id,
                brandName = brandName,
                manufacturer = manufacturer,
                distributor = distributor,
                importer = importer,
                rxNeeded = rxNeeded,
                country = country,
                locale = locale)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Drug?) {
        // Only a non-null Drug can be written here. Wrap the adapter with nullSafe() where a null
        // must become JSON null.
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("brandName")
        brandNameAdapter.toJson(writer, value.brandName)
        writer.name("manufacturer")
        manufacturerAdapter.toJson(writer, value.manufacturer)
        writer.name("distributor")
        distributorAdapter.toJson(writer, value.distributor)
        writer.name("importer")
        importerAdapter.toJson(writer, value.importer)
        writer.name("rxNeeded")
        rxNeededAdapter.toJson(writer, value.rxNeeded)
        writer.name("country")
        brandNameAdapter.toJson(writer, value.country)
        writer.name("locale")
        brandNameAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Drug)"
    }
}
