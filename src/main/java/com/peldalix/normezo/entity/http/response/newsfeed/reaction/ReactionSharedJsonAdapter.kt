/*
 * Converts a ReactionShared to and from a JSON object with seven keys. Unlike in the post adapter,
 * four keys are required: id, user, type and caption each fail as soon as they are read as null.
 * They fail again after the object closes if they never appeared at all. publishedAt, mediaItems
 * and link are optional and stay null when absent. toJson writes all seven keys in the options
 * order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReactionSharedJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionShared>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id" , "user" , "type" ,
			"caption" , "publishedAt" , "mediaItems" , "link")
	
	/**
	 * The primitive int type gives a delegate for a non-null Int, which matches id being required.
	 */
	private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType , emptySet() ,
			"id")
	
	private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java , emptySet() , "user")
	
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java , emptySet() ,
			"type")
	
	private val captionAdapter: JsonAdapter<Caption> = moshi.adapter<Caption>(Caption::class.java , emptySet() ,
			"caption")
	
	/**
	 * Typed as nullable; fromJson applies no null check to what it returns, unlike the type field,
	 * which is read through stringAdapter.
	 */
	private val publishedAtAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java , emptySet() ,
			"publishedAt")
	
	private val mediaItemsAdapter: JsonAdapter<List<ReactionMediaItem>> = moshi.adapter(
			Types.newParameterizedType(List::class.java , ReactionMediaItem::class.java) , emptySet() ,
			"mediaItems")
	
	private val linkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java , emptySet() , "link")
	
	override fun fromJson(reader: JsonReader): ReactionShared {
		reader.beginObject()
		var id: Int? = null
		var user: User? = null
		var type: String? = null
		var caption: Caption? = null
		var publishedAt: String? = null
		var mediaItems: List<ReactionMediaItem>? = null
		var link: Link? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = this.idAdapter.fromJson(reader)
					
					// An explicit JSON null for a required field is reported at once through
					// unexpectedNull, which names the property, the JSON key and the reader's
					// current path.
					if (id == null) {
						throw unexpectedNull("id" , "id" , reader)
					}
				}
				
				1 -> {
					user = this.userAdapter.fromJson(reader)
					
					if (user == null) {
						throw unexpectedNull("user" , "user" , reader)
					}
				}
				
				2 -> {
					type = this.stringAdapter.fromJson(reader)
					
					if (type == null) {
						throw unexpectedNull("type" , "type" , reader)
					}
				}
				
				3 -> {
					caption = this.captionAdapter.fromJson(reader)
					
					if (caption == null) {
						throw unexpectedNull("caption" , "caption" , reader)
					}
				}
				
				// Optional fields take whatever the delegate returns, including null, with no
				// check.
				4 -> publishedAt = this.publishedAtAdapter.fromJson(reader)
				
				5 -> mediaItems = this.mediaItemsAdapter.fromJson(reader)
				
				6 -> link = this.linkAdapter.fromJson(reader)
				
				-1 -> {
					// Unknown keys are skipped together with their values, so extra fields never
					// fail the parse.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		
		// A required field that is still null here means its key never appeared, since an explicit
		// null would already have thrown. missingProperty reports the first one found, checking in
		// the order id, user, type, caption; for example, JSON with only id and type fails on
		// user.
		if (id == null) {
			throw missingProperty("id" , "id" , reader)
		} else {
			val id_ = id
			
			if (user == null) {
				throw missingProperty("user" , "user" , reader)
			}
			
			if (type == null) {
				throw missingProperty("type" , "type" , reader)
			}
			
			if (caption == null) {
				throw missingProperty("caption" , "caption" , reader)
			}
			
			return ReactionShared(id_ , user , type , caption , publishedAt , mediaItems , link)
		}
	}
	
	override fun toJson(writer: JsonWriter , value_: ReactionShared?) {
		// Null input is rejected; wrap with nullSafe() to allow it.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("id")
		this.idAdapter.toJson(writer , value_.id)
		writer.name("user")
		this.userAdapter.toJson(writer , value_.user)
		writer.name("type")
		this.stringAdapter.toJson(writer , value_.type)
		writer.name("caption")
		this.captionAdapter.toJson(writer , value_.caption)
		writer.name("publishedAt")
		this.publishedAtAdapter.toJson(writer , value_.publishedAt)
		writer.name("mediaItems")
		this.mediaItemsAdapter.toJson(writer , value_.mediaItems)
		writer.name("link")
		this.linkAdapter.toJson(writer , value_.link)
		writer.endObject()
	}
	
	override fun toString(): String {
		// 36 is a 21-character prefix, plus 14 for ReactionShared, plus 1 for the parenthesis.
		val sb = StringBuilder(36)
		sb.append("GeneratedJsonAdapter(").append("ReactionShared").append(')')
		return sb.toString()
	}
}
