package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging.Drug 的 Moshi JsonAdapter
 * 用于序列化和反序列化 Drug 实体
 */
class DrugByIdResponse_Form_Packaging_DrugJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging.Drug>() {

    /**
     * JSON 字段选项，定义了需要解析的字段
     */
    private val options = JsonReader.Options.of(
        "id",           // 药物 ID
        "brandName",    // 品牌名称
        "manufacturer", // 生产商信息
        "distributor",  // 分销商信息
        "importer",     // 进口商信息
        "rxNeeded",     // 是否需要处方
        "country",      // 国家
        "locale"        // 地区标识
    )

    /** Int 类型适配器 */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /** String 类型适配器 */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandName")
    /** Manufacturer 类型适配器 */
    private val manufacturerAdapter: JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Manufacturer?> =
        moshi.adapter(DrugByIdResponse.Form.Packaging.Drug.Manufacturer::class.java, emptySet(), "manufacturer")
    /** Distributor 类型适配器 */
    private val distributorAdapter: JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Distributor?> =
        moshi.adapter(DrugByIdResponse.Form.Packaging.Drug.Distributor::class.java, emptySet(), "distributor")
    /** Importer 类型适配器 */
    private val importerAdapter: JsonAdapter<DrugByIdResponse.Form.Packaging.Drug.Importer?> =
        moshi.adapter(DrugByIdResponse.Form.Packaging.Drug.Importer::class.java, emptySet(), "importer")
    /** Boolean 类型适配器 */
    private val rxNeededAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

    /**
     * 从 JSON 读取并反序列化为 Drug 对象
     * @param reader JsonReader 实例
     * @return 解析后的 Drug 对象
     */
    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging.Drug {
        // 定义所有字段的初始值
        var drugId: Int? = null
        var brandName: String? = null
        var manufacturer: DrugByIdResponse.Form.Packaging.Drug.Manufacturer? = null
        var distributor: DrugByIdResponse.Form.Packaging.Drug.Distributor? = null
        var importer: DrugByIdResponse.Form.Packaging.Drug.Importer? = null
        var rxNeeded: Boolean? = null
        var country: String? = null
        var locale: String? = null

        reader.beginObject() // 开始读取 JSON 对象

        // Keys may arrive in any order. The branch numbers follow the order of the options list,
        // so both must change together.
        while (reader.hasNext()) { // 遍历 JSON 字段
            when (reader.selectName(options)) {
                // The boxed Int adapter lets id stay null when the key is missing or null.
                0 -> drugId = idAdapter.fromJson(reader) // 解析 id 字段
                // The shared stringAdapter decodes brandName, country and locale alike. It is
                // looked up under the "brandName" name only.
                1 -> brandName = stringAdapter.fromJson(reader) // 解析 brandName 字段
                2 -> manufacturer = manufacturerAdapter.fromJson(reader) // 解析 manufacturer 字段
                3 -> distributor = distributorAdapter.fromJson(reader) // 解析 distributor 字段
                4 -> importer = importerAdapter.fromJson(reader) // 解析 importer 字段
                // The boxed Boolean adapter keeps a JSON null or an absent rxNeeded as null,
                // rather than defaulting it to false.
                5 -> rxNeeded = rxNeededAdapter.fromJson(reader) // 解析 rxNeeded 字段
                6 -> country = stringAdapter.fromJson(reader) // 解析 country 字段
                7 -> locale = stringAdapter.fromJson(reader) // 解析 locale 字段
                -1 -> { // 处理未知字段
                    // The name is skipped first, then the value, so an unknown nested object or
                    // array is consumed whole.
                    reader.skipName() // 跳过字段名
                    reader.skipValue() // 跳过字段值
                }
            }
        }
        // Every field may be null in the result. None is checked for presence before construction.
        reader.endObject() // 结束读取 JSON 对象

        // 构造并返回 Drug 对象
        return DrugByIdResponse.Form.Packaging.Drug(
            drugId,
            brandName,
            manufacturer,
            distributor,
            importer,
            rxNeeded,
            country,
            locale
        )
    }

    /**
     * 将 Drug 对象序列化为 JSON
     * @param writer JsonWriter 实例
     * @param drug 要序列化的 Drug 对象，为空时抛出 NullPointerException
     */
    override fun toJson(writer: JsonWriter, drug: DrugByIdResponse.Form.Packaging.Drug?) {
        // A null drug throws NullPointerException instead of emitting a JSON null.
        drug?.let {
            writer.beginObject() // 开始写入 JSON 对象
            // All eight keys are written in the same order as the options list. Null values are
            // passed to the adapters as they are.
            writer.name("id") // 写入 id 字段名
            idAdapter.toJson(writer, it.id) // 序列化 id
            writer.name("brandName") // 写入 brandName 字段名
            stringAdapter.toJson(writer, it.brandName) // 序列化 brandName
            writer.name("manufacturer") // 写入 manufacturer 字段名
            manufacturerAdapter.toJson(writer, it.manufacturer) // 序列化 manufacturer
            writer.name("distributor") // 写入 distributor 字段名
            distributorAdapter.toJson(writer, it.distributor) // 序列化 distributor
            writer.name("importer") // 写入 importer 字段名
            importerAdapter.toJson(writer, it.importer) // 序列化 importer
            writer.name("rxNeeded") // 写入 rxNeeded 字段名
            rxNeededAdapter.toJson(writer, it.rxNeeded) // 序列化 rxNeeded
            writer.name("country") // 写入 country 字段名
            // country and locale reuse stringAdapter, the same instance that writes brandName.
            stringAdapter.toJson(writer, it.country) // 序列化 country
            writer.name("locale") // 写入 locale 字段名
            stringAdapter.toJson(writer, it.locale) // 序列化 locale
            writer.endObject() // 结束写入 JSON 对象
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * 返回适配器的字符串表示
     * @return 描述性字符串
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging.Drug)"
    }
}
