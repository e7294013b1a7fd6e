/*
 * Converts the Drug object, the most detailed level of this response, between JSON and the model.
 * Its eight keys mix scalars (an integer id, a boolean rxNeeded and strings) with three
 * organisation objects. Each of those is delegated to its own Manufacturer, Distributor or
 * Importer adapter, which reads an "id" and "name" pair. fromJson fills locals in whatever order
 * keys arrive and builds the Drug at the end, while toJson writes all eight keys in the
 * option-list order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging.Drug.Distributor
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging.Drug.Importer
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging.Drug.Manufacturer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_Form_Packaging_DrugJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DrugResponse.Item.Form.Packaging.Drug>() {
    /**
     * The when in fromJson relies on these positions: 5 is "rxNeeded", 6 is "country" and 7 is
     * "locale".
     */
    private val options = Options.of("id",
            "brandName",
            "manufacturer",
            "distributor",
            "importer",
            "rxNeeded",
            "country",
            "locale")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, matching the nullable Int the model
     * holds; rxNeeded uses the same approach for Boolean.
     */
    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val brandNameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "brandName")

    private val manufacturerAdapter = moshi.adapter<Manufacturer>(Manufacturer::class.java, emptySet(), "manufacturer")

    /**
     * Distributor here is the nested Drug.Distributor type from the import, not the
     * Item.Distributor handled by a separate adapter.
     */
    private val distributorAdapter = moshi.adapter<Distributor>(Distributor::class.java, emptySet(), "distributor")

    private val importerAdapter = moshi.adapter<Importer>(Importer::class.java, emptySet(), "importer")

    private val rxNeededAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "rxNeeded")


    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form.Packaging.Drug {
        var id: Int? = null
        var brandName: String? = null
        var manufacturer: Manufacturer? = null
        var distributor: Distributor? = null
        var importer: Importer? = null
        var rxNeeded: Boolean? = null
        var country: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> brandName = brandNameAdapter.fromJson(reader)
                2 -> manufacturer = manufacturerAdapter.fromJson(reader)
                3 -> distributor = distributorAdapter.fromJson(reader)
                4 -> importer = importerAdapter.fromJson(reader)
                5 -> rxNeeded = rxNeededAdapter.fromJson(reader)
                // country and locale reuse the adapter named for brandName because it is the plain
                // String adapter.
                6 -> country = brandNameAdapter.fromJson(reader)
                7 -> locale = brandNameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Constructor arguments follow the option order, so a payload carrying only
        // {"id":7,"rxNeeded":true} yields a Drug with id 7, rxNeeded true and the other six fields
        // null.
        return DrugResponse.Item.Form.Packaging.Drug(id, brandName, manufacturer, distributor, importer, rxNeeded, country, locale)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form.Packaging.Drug?) {
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("brandName")
        brandNameAdapter.toJson(writer, value_.brandName)
        writer.name("manufacturer")
        manufacturerAdapter.toJson(writer, value_.manufacturer)
        writer.name("distributor")
        distributorAdapter.toJson(writer, value_.distributor)
        writer.name("importer")
        importerAdapter.toJson(writer, value_.importer)
        writer.name("rxNeeded")
        rxNeededAdapter.toJson(writer, value_.rxNeeded)
        writer.name("country")
        brandNameAdapter.toJson(writer, value_.country)
        writer.name("locale")
        brandNameAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form.Packaging.Drug)"
    }
}
