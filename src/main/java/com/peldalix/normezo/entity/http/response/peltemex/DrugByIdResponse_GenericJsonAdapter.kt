/*
 * Converts a generic-drug JSON object into DrugByIdResponse.Generic and back. fromJson reads five
 * keys into locals and tracks in a bit mask whether webViewUrl was present. When webViewUrl was
 * present, it calls the plain constructor. When it was missing, it calls the Kotlin constructor
 * that takes a default mask and a marker argument, so that the class's default for webViewUrl
 * applies. That constructor is found by reflection once and cached in a volatile field. toJson
 * writes all five keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * DrugByIdResponse.Generic JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_GenericJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Generic>() {

    /**
     * Index 4, webViewUrl, is the only key whose presence is tracked in the mask.
     */
    private val options = JsonReader.Options.of("id", "name", "country", "locale", "webViewUrl")

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One String adapter is shared by name, country, locale and webViewUrl.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<DrugByIdResponse.Generic>? = null

    override fun fromJson(reader: JsonReader): DrugByIdResponse.Generic {
        // 初始化通用药物信息变量
        var genericId: Int? = null
        var genericName: String? = null
        var country: String? = null
        var locale: String? = null
        var webViewUrl: String? = null
        // All bits set means no parameter has been supplied yet. A set bit asks the default-mask
        // constructor to use the default value for that parameter.
        var mask0 = -1

        reader.beginObject() // 开始解析 JSON 对象
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> genericId = idAdapter.fromJson(reader) // 解析 id 字段
                1 -> genericName = stringAdapter.fromJson(reader) // 解析 name 字段
                2 -> country = stringAdapter.fromJson(reader) // 解析 country 字段
                3 -> locale = stringAdapter.fromJson(reader) // 解析 locale 字段
                4 -> {
                    webViewUrl = stringAdapter.fromJson(reader) // 解析 webViewUrl 字段
                    // Clearing bit 4 turns -1 into -17 (binary ...11101111). This happens even
                    // when the value is a JSON null, so an explicit null is passed on as null
                    // rather than replaced by the default.
                    mask0 = mask0 and (-1 xor (1 shl 4)) // 跟踪可选字段
                }
                -1 -> { // 处理未知字段
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject() // 结束解析

        // 读到了 webViewUrl 时，直接构造对象
        if (mask0 == -17) {
            // Reached only when webViewUrl was read, so every argument is supplied directly and no
            // reflection is needed.
            return DrugByIdResponse.Generic(
                genericId,
                genericName,
                country,
                locale,
                webViewUrl
            )
        } else {
            // 缺少 webViewUrl 时，通过带掩码的构造函数使用其默认值
            val constructor = constructorRef ?: DrugByIdResponse.Generic::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask keeps bit 4 set, which selects the default for webViewUrl. The trailing
            // null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return constructor.newInstance(genericId, genericName, country, locale, webViewUrl, mask0, null)
        }
    }

    /**
     * webViewUrl is always written, including when it holds the default or null, so the written
     * JSON always has all five keys. A null generic throws.
     */
    override fun toJson(writer: JsonWriter, generic: DrugByIdResponse.Generic?) {
        generic?.let {
            writer.beginObject() // 开始构建 JSON 对象

            // 写入通用药物 ID
            writer.name("id")
            idAdapter.toJson(writer, it.id)

            // 写入通用药物名称
            writer.name("name")
            stringAdapter.toJson(writer, it.name)

            // 写入国家
            writer.name("country")
            stringAdapter.toJson(writer, it.country)

            // 写入语言环境
            writer.name("locale")
            stringAdapter.toJson(writer, it.locale)

            // 写入 Web 视图 URL
            writer.name("webViewUrl")
            stringAdapter.toJson(writer, it.webViewUrl)

            writer.endObject() // 结束 JSON 对象构建
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Generic)"
    }
}
