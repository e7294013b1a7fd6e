/*
 * Converts a manufacturer JSON object of the form {"id": int, "name": string} into
 * DrugByIdResponse.Form.Packaging.Drug.Manufacturer and back. The two field adapters come from the
 * Moshi instance passed in, so the Int and String adapters registered there decide how numbers and
 * text are read and written. fromJson tolerates missing and extra keys. toJson always writes both
 * keys.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging.Drug.Manufacturer JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_Form_Packaging_Drug_ManufacturerJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Manufacturer>() {

    /**
     * Order is significant: branch 0 handles id and branch 1 handles name in fromJson.
     */
    private val options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The input {} gives a Manufacturer with both id and name null, because nothing is assigned
     * before endObject.
     */
    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging.Drug.Manufacturer {
        // 初始化生产商信息变量
        var manufacturerId: Int? = null
        var manufacturerName: String? = null

        reader.beginObject() // 开始解析 JSON 对象
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> manufacturerId = idAdapter.fromJson(reader) // 解析 id 字段
                // A JSON null for name passes through nameAdapter, and whatever it returns is
                // stored as it is.
                1 -> manufacturerName = nameAdapter.fromJson(reader) // 解析 name 字段
                -1 -> { // 处理未知字段
                    reader.skipName()
                    // Skipping the name and then the value leaves the reader on the next key,
                    // which the loop needs before it calls hasNext again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject() // 结束解析

        // 使用解析的数据构造 Manufacturer 对象
        return DrugByIdResponse.Form.Packaging.Drug.Manufacturer(
            manufacturerId,
            manufacturerName
        )
    }

    /**
     * The fixed order here, id then name, is the output order regardless of the input key order. A
     * null manufacturer throws.
     */
    override fun toJson(writer: JsonWriter, manufacturer: DrugByIdResponse.Form.Packaging.Drug.Manufacturer?) {
        manufacturer?.let {
            writer.beginObject() // 开始构建 JSON 对象

            // 写入生产商 ID
            writer.name("id")
            idAdapter.toJson(writer, it.id)

            // 写入生产商名称
            writer.name("name")
            nameAdapter.toJson(writer, it.name)

            writer.endObject() // 结束 JSON 对象构建
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging.Drug.Manufacturer)"
    }
}
