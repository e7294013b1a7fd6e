/*
 * Maps UpdateProfileResponse.PrimaryPhoneNumber to and from a JSON object with a single known key,
 * rawText, and ignores other keys when reading. fromJson tracks presence of rawText in bit 0 of a
 * mask, then builds the object directly when the key was seen. If the key was missing, it builds
 * the object through a cached constructor that applies the default for rawText. toJson writes
 * rawText through the shared String adapter.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileResponse_PrimaryPhoneNumberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileResponse.PrimaryPhoneNumber>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rawText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "rawText")

    @Volatile
    private var constructorRef: Constructor<UpdateProfileResponse.PrimaryPhoneNumber>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileResponse.PrimaryPhoneNumber)"

    override fun fromJson(reader: JsonReader): UpdateProfileResponse.PrimaryPhoneNumber {
        reader.beginObject()
        var rawText: String? = null
        // Bit 0 is cleared only by the rawText branch; a JSON body of {} leaves the mask at -1 and
        // sends construction down the reflective path.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rawText = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Anything other than rawText is discarded with both its name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means rawText was present, even if its value was JSON null, so the
        // constructor receives whatever the String adapter produced.
        if (_mask0 == 0xfffffffe.toInt()) {
            return UpdateProfileResponse.PrimaryPhoneNumber(rawText)
        } else {
            // The field was absent: use the synthetic constructor so its default applies
            val _result = null
            // The signature looked up is String, primitive int mask, then the marker class; it
            // must stay in step with the rawText property type or the lookup throws.
            val localConstructor: Constructor<UpdateProfileResponse.PrimaryPhoneNumber> = this.constructorRef ?: UpdateProfileResponse.PrimaryPhoneNumber::class.java.getDeclaredConstructor(String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(rawText, _mask0, _result)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse.PrimaryPhoneNumber?) {
        // Null is refused here; the message points callers to nullSafe() when a nullable value has
        // to be written.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rawText")
        stringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }
}
