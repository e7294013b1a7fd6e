/*
 * Reads and writes the top-level DrugByIdResponse.Importer as a JSON object with an integer id and
 * a string name. fromJson walks the keys once, fills two nullable locals and then calls the
 * constructor, so absent keys become nulls. toJson reverses this with both keys in a fixed order.
 * The field adapters are fetched from Moshi once per adapter instance.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Importer JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_ImporterJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrugByIdResponse.Importer>() {

    /**
     * The two names are matched by index, so reordering them here without changing the when
     * branches would swap id and name.
     */
    private val options = JsonReader.Options.of(
        "id",        // 进口商 ID
        "name"       // 进口商名称
    )

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * For {"id": 3, "extra": true}, id becomes 3, extra is skipped and name stays null.
     */
    override fun fromJson(reader: JsonReader): DrugByIdResponse.Importer {
        var importerId: Int? = null
        var importerName: String? = null

        reader.beginObject() // 开始读取对象
        while (reader.hasNext()) { // 遍历对象字段
            when (reader.selectName(options)) {
                0 -> importerId = idAdapter.fromJson(reader) // 解析 importerId
                1 -> importerName = nameAdapter.fromJson(reader) // 解析 importerName
                -1 -> { // 未识别字段
                    reader.skipName() // 跳过字段名
                    // Skipping the value as well as the name keeps the reader aligned on key/value
                    // pairs for the next loop pass.
                    reader.skipValue() // 跳过字段值
                }
            }
        }
        reader.endObject() // 结束对象读取

        // 返回构造的 Importer 实例
        return DrugByIdResponse.Importer(
            importerId,
            importerName
        )
    }

    /**
     * A null importer throws. Otherwise both keys are written, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, importer: DrugByIdResponse.Importer?) {
        importer?.let {
            writer.beginObject() // 开始写入对象

            // 写入进口商 ID
            writer.name("id")
            idAdapter.toJson(writer, it.id)

            // 写入进口商名称
            writer.name("name")
            nameAdapter.toJson(writer, it.name)

            writer.endObject() // 结束对象写入
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Importer)"
    }
}
