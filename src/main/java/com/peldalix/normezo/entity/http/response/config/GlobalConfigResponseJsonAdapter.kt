/*
 * Reads and writes GlobalConfigResponse as JSON through Moshi. fromJson walks the object once and
 * dispatches each of the nine known keys, by its index in options, to a Boolean, List<String>,
 * CountryURL or String adapter, clearing one mask bit per key seen. When every key appeared, the
 * primary constructor is called. Otherwise the cached default-argument constructor receives the
 * mask, so omitted properties fall back to the defaults declared on GlobalConfigResponse. toJson
 * emits all nine keys in the same order as options.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GlobalConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalConfigResponse>() {
    /**
     * Index i in this list selects branch i in fromJson and mask bit 1 shl i, so adding or moving
     * a key means shifting all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_braze_enabled",
        "is_lean_plum_enabled",
        "is_url_filter_enabled",
        "supported_download_formats",
        "supported_web_urls",
        "faq",
        "privacy_policy",
        "user_agreement",
        "pt_homepage_url"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBrazeEnabled")

    /**
     * Built from the parameterized type List<String> rather than List alone, so elements are read
     * as strings; both list keys share this adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "supportedDownloadFormats"
    )

    private val countryURLAdapter: JsonAdapter<GlobalConfigResponse.CountryURL?> =
        moshi.adapter(GlobalConfigResponse.CountryURL::class.java, emptySet(), "faq")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ptUrl")

    /**
     * Filled on the first call that lacks some key and reused afterwards, which avoids repeating
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GlobalConfigResponse>? = null
    override fun fromJson(reader: JsonReader): GlobalConfigResponse {
        reader.beginObject()
        var isBrazeEnabled: Boolean? = null
        var isLeanPlumEnabled: Boolean? = null
        var isUrlFilterEnabled: Boolean? = null
        var supportedDownloadFormats: List<String>? = null
        var supportedWebUrls: List<String>? = null
        var faq: GlobalConfigResponse.CountryURL? = null
        var privacyPolicy: GlobalConfigResponse.CountryURL? = null
        var userAgreement: GlobalConfigResponse.CountryURL? = null
        var ptUrl: String? = null
        // Nine bits are in use. For example, a body with only faq and pt_homepage_url clears 0x20
        // and 0x100, leaving -0x121 with bits 0 to 4, 6 and 7 set: the flags become false, both
        // lists become empty, and privacy_policy and user_agreement become an empty CountryURL().
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears bit 0, so the result holds null rather than
                    // the false default.
                    isBrazeEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    isLeanPlumEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    isUrlFilterEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    supportedDownloadFormats = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    supportedWebUrls = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    faq = countryURLAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    privacyPolicy = countryURLAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    userAgreement = countryURLAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    ptUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // -0x200 is -1 with bits 0 to 8 cleared, so all nine keys were present; a repeated key
        // clears an already-cleared bit, and its last value wins.
        return if (mask == -0x00000200) {
            GlobalConfigResponse(
                isBrazeEnabled = isBrazeEnabled,
                isLeanPlumEnabled = isLeanPlumEnabled,
                isUrlFilterEnabled = isUrlFilterEnabled,
                supportedDownloadFormats = supportedDownloadFormats,
                supportedWebUrls = supportedWebUrls,
                faq = faq,
                privacyPolicy = privacyPolicy,
                userAgreement = userAgreement,
                ptUrl = ptUrl,
            )
        } else {
            // The parameter types must match the default-argument constructor exactly: the nine
            // property types in declaration order, one Int mask and the marker class. A mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<GlobalConfigResponse> =
                this.constructorRef ?: GlobalConfigResponse::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        GlobalConfigResponse.CountryURL::class.java,
                        GlobalConfigResponse.CountryURL::class.java,
                        GlobalConfigResponse.CountryURL::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and values passed for set mask bits
            // are replaced by the declared defaults.
            localConstructor.newInstance(
                isBrazeEnabled,
                isLeanPlumEnabled,
                isUrlFilterEnabled,
                supportedDownloadFormats,
                supportedWebUrls,
                faq,
                privacyPolicy,
                userAgreement,
                ptUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: GlobalConfigResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter in options order, null ones included rather than
        // skipped here.
        writer.beginObject()
        writer.name("is_braze_enabled")
        this.booleanAdapter.toJson(writer, response.isBrazeEnabled)
        writer.name("is_lean_plum_enabled")
        this.booleanAdapter.toJson(writer, response.isLeanPlumEnabled)
        writer.name("is_url_filter_enabled")
        this.booleanAdapter.toJson(writer, response.isUrlFilterEnabled)
        writer.name("supported_download_formats")
        this.listOfStringAdapter.toJson(writer, response.supportedDownloadFormats)
        writer.name("supported_web_urls")
        this.listOfStringAdapter.toJson(writer, response.supportedWebUrls)
        writer.name("faq")
        this.countryURLAdapter.toJson(writer, response.faq)
        writer.name("privacy_policy")
        this.countryURLAdapter.toJson(writer, response.privacyPolicy)
        writer.name("user_agreement")
        this.countryURLAdapter.toJson(writer, response.userAgreement)
        writer.name("pt_homepage_url")
        this.stringAdapter.toJson(writer, response.ptUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GlobalConfigResponse)"
}
