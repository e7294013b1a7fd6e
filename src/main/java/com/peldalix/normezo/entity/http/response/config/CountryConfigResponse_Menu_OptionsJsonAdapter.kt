/*
 * Reads and writes CountryConfigResponse.Menu.Options, an object of three optional string lists
 * under "account", "other" and "profile". One list adapter serves all three keys because they
 * share a type. Absent keys leave their lists null, and since Options has no defaults, nothing
 * tracks which keys appeared.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CountryConfigResponse_Menu_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Menu.Options>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and map to account, other
     * and profile.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "other", "profile")

    /**
     * The "account" label only tags this lookup. The same adapter is reused for other and profile.
     */
    private val listAdapter_: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "account")

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Menu.Options {
        var account: List<String>? = null
        var other: List<String>? = null
        var profile: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = listAdapter_.fromJson(reader)
                }

                1 -> {
                    other = listAdapter_.fromJson(reader)
                }

                2 -> {
                    profile = listAdapter_.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name pending, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For a key given twice, the later value wins.
        return CountryConfigResponse.Menu.Options(account, other, profile)
    }

    /**
     * All three keys are written in order, and null lists are passed to the adapter as they are.
     */
    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Menu.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        listAdapter_.toJson(writer, value_.account)
        writer.name("other")
        listAdapter_.toJson(writer, value_.other)
        writer.name("profile")
        listAdapter_.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Menu.Options)"
}
