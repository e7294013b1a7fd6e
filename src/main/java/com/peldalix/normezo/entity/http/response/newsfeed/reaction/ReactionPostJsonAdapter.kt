/*
 * Reads and writes a ReactionPost as a JSON object with nine keys. Each key goes to its own Moshi
 * delegate adapter, built once from the Moshi instance passed to the constructor. fromJson walks
 * the object key by key, matches names against the options table and keeps the latest value of
 * each, then builds the post from whatever it collected. No key is checked for presence here, so
 * an absent key simply stays null. toJson writes the same nine keys in a fixed order, and one
 * string delegate serves both type and publishedAt.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.User

class ReactionPostJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionPost>() {
	/**
	 * The position of each name is the index selectName returns, so this order must match the when
	 * branches in fromJson; for example, publishedAt is index 4.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id" , "user" , "type" ,
			"caption" , "publishedAt" , "mediaItems" , "link" , "postStats" , "shared")
	
	/**
	 * The boxed Integer type gives a delegate that returns null for a JSON null instead of
	 * failing.
	 */
	private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType , emptySet() ,
			"id")
	
	private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java , emptySet() , "user")
	
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java , emptySet() ,
			"type")
	
	private val captionAdapter: JsonAdapter<Caption> = moshi.adapter<Caption>(Caption::class.java , emptySet() ,
			"caption")
	
	private val mediaItemsAdapter: JsonAdapter<List<ReactionMediaItem>> = moshi.adapter(
			Types.newParameterizedType(List::class.java , ReactionMediaItem::class.java) , emptySet() ,
			"mediaItems")
	
	private val linkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java , emptySet() , "link")
	
	private val postStatsAdapter: JsonAdapter<PostStats> = moshi.adapter<PostStats>(PostStats::class.java ,
			emptySet() , "postStats")
	
	private val sharedAdapter: JsonAdapter<ReactionShared?> = moshi.adapter<ReactionShared?>(ReactionShared::class.java ,
			emptySet() , "shared")
	
	override fun fromJson(reader: JsonReader): ReactionPost {
		reader.beginObject()
		var id: Int? = null
		var user: User? = null
		var type: String? = null
		var caption: Caption? = null
		var publishedAt: String? = null
		var mediaItems: List<ReactionMediaItem>? = null
		var link: Link? = null
		var postStats: PostStats? = null
		var shared: ReactionShared? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated key overwrites the earlier value, so the last occurrence wins.
				0 -> id = this.idAdapter.fromJson(reader)
				
				1 -> user = this.userAdapter.fromJson(reader)
				
				2 -> type = this.stringAdapter.fromJson(reader)
				
				3 -> caption = this.captionAdapter.fromJson(reader)
				
				4 -> publishedAt = this.stringAdapter.fromJson(reader)
				
				5 -> mediaItems = this.mediaItemsAdapter.fromJson(reader)
				
				6 -> link = this.linkAdapter.fromJson(reader)
				
				7 -> postStats = this.postStatsAdapter.fromJson(reader)
				
				8 -> shared = this.sharedAdapter.fromJson(reader)
				
				-1 -> {
					// selectName returns -1 without consuming an unknown name, so both the name
					// and its value are skipped here, however deeply the value is nested.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		return ReactionPost(id , user , type , caption , publishedAt , mediaItems , link , postStats , shared)
	}
	
	override fun toJson(writer: JsonWriter , post: ReactionPost?) {
		// A null post is rejected rather than written as JSON null; callers that need null support
		// wrap this adapter with nullSafe().
		if (post == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("id")
		this.idAdapter.toJson(writer , post.id)
		writer.name("user")
		this.userAdapter.toJson(writer , post.user)
		writer.name("type")
		this.stringAdapter.toJson(writer , post.type)
		writer.name("caption")
		this.captionAdapter.toJson(writer , post.caption)
		writer.name("publishedAt")
		this.stringAdapter.toJson(writer , post.publishedAt)
		writer.name("mediaItems")
		this.mediaItemsAdapter.toJson(writer , post.mediaItems)
		writer.name("link")
		this.linkAdapter.toJson(writer , post.link)
		writer.name("postStats")
		this.postStatsAdapter.toJson(writer , post.postStats)
		writer.name("shared")
		this.sharedAdapter.toJson(writer , post.shared)
		writer.endObject()
	}
	
	override fun toString(): String {
		// Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for
		// ReactionPost and 1 for the closing parenthesis.
		val sb = StringBuilder(34)
		sb.append("GeneratedJsonAdapter(").append("ReactionPost").append(')')
		return sb.toString()
	}
}
