/*
 * Maps a distributor JSON object, holding an integer id and a string name, to
 * DrugByIdResponse.Form.Packaging.Drug.Distributor and back. fromJson gathers both values into
 * locals while walking the keys, and it builds the object only after endObject. Because of this, a
 * missing key simply leaves that value null. toJson emits id and then name.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging.Drug.Distributor JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_Form_Packaging_Drug_DistributorJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Distributor>() {

    private val options = JsonReader.Options.of("id", "name")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so the id stays nullable
     * instead of defaulting to zero.
     */
    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging.Drug.Distributor {
        // 初始化分销商信息变量
        var distributorId: Int? = null
        var distributorName: String? = null

        reader.beginObject() // 开始解析 JSON 对象
        while (reader.hasNext()) {
            // Key order in the input does not matter. For {"name": "X", "id": 7}, index 1 sets the
            // name first, then index 0 sets the id to 7.
            when (reader.selectName(options)) {
                0 -> distributorId = idAdapter.fromJson(reader) // 解析 id 字段
                1 -> distributorName = nameAdapter.fromJson(reader) // 解析 name 字段
                -1 -> { // 处理未知字段
                    // After selectName returns -1 the unknown name is still pending, so it is
                    // skipped before its value. Without the skipName call, skipValue would act on
                    // the name instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject() // 结束解析

        // 使用解析的数据构造 Distributor 对象
        return DrugByIdResponse.Form.Packaging.Drug.Distributor(
            distributorId,
            distributorName
        )
    }

    /**
     * Both keys are always written, even when a value is null. A null distributor throws
     * NullPointerException rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, distributor: DrugByIdResponse.Form.Packaging.Drug.Distributor?) {
        distributor?.let {
            writer.beginObject() // 开始构建 JSON 对象

            // 写入分销商 ID
            writer.name("id")
            idAdapter.toJson(writer, it.id)

            // 写入分销商名称
            writer.name("name")
            nameAdapter.toJson(writer, it.name)

            writer.endObject() // 结束 JSON 对象构建
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging.Drug.Distributor)"
    }
}
