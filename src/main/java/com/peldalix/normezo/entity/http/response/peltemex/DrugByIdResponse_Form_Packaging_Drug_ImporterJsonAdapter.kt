/*
 * Reads and writes DrugByIdResponse.Form.Packaging.Drug.Importer as a JSON object with an integer
 * id and a string name. The options table and the two field adapters are built once per adapter
 * instance. Each fromJson call keeps its own locals, so calls share no parsing state. The Importer
 * is built only after the closing brace has been consumed.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging.Drug.Importer JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_Form_Packaging_Drug_ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Importer>() {

    /**
     * Position in this list is the number selectName returns: id is 0 and name is 1.
     */
    private val options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * beginObject requires the next token to be an object. A JSON array or a bare string here
     * fails in the reader before any field is read.
     */
    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging.Drug.Importer {
        // 初始化进口商信息变量
        var importerId: Int? = null
        var importerName: String? = null

        reader.beginObject() // 开始解析 JSON 对象
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> importerId = idAdapter.fromJson(reader) // 解析 id 字段
                // If name appears twice, as in {"name": "A", "name": "B"}, the second value wins
                // and the result's name is "B".
                1 -> importerName = nameAdapter.fromJson(reader) // 解析 name 字段
                -1 -> { // 处理未知字段
                    reader.skipName()
                    // Unknown keys, including whole nested objects under them, are consumed here,
                    // so extra fields in the input cannot break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject() // 结束解析

        // 使用解析的数据构造 Importer 对象
        return DrugByIdResponse.Form.Packaging.Drug.Importer(
            importerId,
            importerName
        )
    }

    /**
     * toJson writes id before name regardless of the order the values were read in. A null
     * importer throws.
     */
    override fun toJson(writer: JsonWriter, importer: DrugByIdResponse.Form.Packaging.Drug.Importer?) {
        importer?.let {
            writer.beginObject() // 开始构建 JSON 对象

            // 写入进口商 ID
            writer.name("id")
            idAdapter.toJson(writer, it.id)

            // 写入进口商名称
            writer.name("name")
            nameAdapter.toJson(writer, it.name)

            writer.endObject() // 结束 JSON 对象构建
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging.Drug.Importer)"
    }
}
