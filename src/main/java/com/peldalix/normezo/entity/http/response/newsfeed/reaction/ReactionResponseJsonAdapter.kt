/*
 * Reads and writes a ReactionResponse as a JSON object of five optional boolean flags, all going
 * through one shared nullable Boolean adapter. fromJson keeps the last value seen for each flag
 * and skips unknown keys. A flag that is absent or JSON null ends up null, so the two cases cannot
 * be told apart afterwards. toJson writes all five keys in the same order as the options table.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("like" , "love" , "curious" , "wow" , "clap")
	
	/**
	 * Built with the field name like but reused for all five flags, since they share the same
	 * boxed Boolean type.
	 */
	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType ,
			emptySet() , "like")
	
	override fun fromJson(reader: JsonReader): ReactionResponse {
		reader.beginObject()
		var like: Boolean? = null
		var love: Boolean? = null
		var curious: Boolean? = null
		var wow: Boolean? = null
		var clap: Boolean? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> like = this.booleanAdapter.fromJson(reader)
				
				1 -> love = this.booleanAdapter.fromJson(reader)
				
				2 -> curious = this.booleanAdapter.fromJson(reader)
				
				3 -> wow = this.booleanAdapter.fromJson(reader)
				
				4 -> clap = this.booleanAdapter.fromJson(reader)
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		return ReactionResponse(like , love , curious , wow , clap)
	}
	
	override fun toJson(writer: JsonWriter , value_: ReactionResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("like")
		this.booleanAdapter.toJson(writer , value_.like)
		writer.name("love")
		this.booleanAdapter.toJson(writer , value_.love)
		writer.name("curious")
		this.booleanAdapter.toJson(writer , value_.curious)
		writer.name("wow")
		this.booleanAdapter.toJson(writer , value_.wow)
		writer.name("clap")
		this.booleanAdapter.toJson(writer , value_.clap)
		writer.endObject()
	}
	
	override fun toString(): String {
		// 38 is the exact length: 21 for the prefix, 16 for ReactionResponse and 1 for the
		// parenthesis.
		val sb = StringBuilder(38)
		sb.append("GeneratedJsonAdapter(").append("ReactionResponse").append(')')
		return sb.toString()
	}
}
