/*
 * Reads and writes a ReactionUser JSON object in which id, firstName and lastName are required and
 * role is optional. displayPhoto is a constructor parameter whose default must apply only when its
 * key is absent. fromJson records in an int mask whether displayPhoto appeared. If it did, the
 * primary constructor is called directly; otherwise a reflective call to Kotlin's synthetic
 * defaults constructor lets the class supply displayPhoto itself, and that constructor is looked
 * up once and cached in constructorRef. toJson writes all five keys in the options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ReactionUserJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionUser>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id" , "displayPhoto" , "firstName" ,
			"lastName" , "role")
	
	private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType , emptySet() ,
			"id")
	
	private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> = moshi.adapter<DisplayPhoto?>(DisplayPhoto::class.java ,
			emptySet() , "displayPhoto")
	
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java , emptySet() ,
			"firstName")
	
	private val roleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java , emptySet() , "role")
	
	/**
	 * Caches the reflective constructor; volatile so that a lookup stored by one thread is seen by
	 * others, while a race only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<ReactionUser>? = null
	
	override fun fromJson(reader: JsonReader): ReactionUser {
		reader.beginObject()
		// All bits start set. In Kotlin's defaults mask, a set bit i means parameter i takes its
		// default, so every defaultable parameter starts as not supplied.
		var mask = -1
		var id: Int? = null
		var displayPhoto: DisplayPhoto? = null
		var firstName: String? = null
		var lastName: String? = null
		var role: String? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = this.idAdapter.fromJson(reader)
					
					if (id == null) {
						throw unexpectedNull("id" , "id" , reader)
					}
				}
				
				1 -> {
					displayPhoto = this.displayPhotoAdapter.fromJson(reader)
					// Clears bit 1 (value 2), the bit for displayPhoto, the second parameter: -1
					// and -3 gives -3. This also happens when the value is JSON null, so an
					// explicit null is passed through, while an absent key gets the default.
					mask = mask and -3
				}
				
				2 -> {
					firstName = this.stringAdapter.fromJson(reader)
					
					if (firstName == null) {
						throw unexpectedNull("firstName" , "firstName" , reader)
					}
				}
				
				3 -> {
					lastName = this.stringAdapter.fromJson(reader)
					
					if (lastName == null) {
						throw unexpectedNull("lastName" , "lastName" , reader)
					}
				}
				
				// role has no mask bit, so a missing role is passed as null in both constructor
				// paths.
				4 -> role = this.roleAdapter.fromJson(reader)
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		
		// -3 means displayPhoto was read, so the primary constructor can be used directly
		if (mask == -3) {
			if (id == null) {
				throw missingProperty("id" , "id" , reader)
			} else {
				val id_ = id
				
				if (firstName == null) {
					throw missingProperty("firstName" , "firstName" , reader)
				}
				
				if (lastName == null) {
					throw missingProperty("lastName" , "lastName" , reader)
				}
				
				return ReactionUser(id_ , displayPhoto , firstName , lastName , role)
			}
		} else {
			
			// Synthetic defaults constructor: declared params, the default mask and a marker
			val constructor = constructorRef
					?: ReactionUser::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType ,
							DisplayPhoto::class.java , String::class.java , String::class.java , String::class.java ,
							Int::class.javaPrimitiveType , Util.DEFAULT_CONSTRUCTOR_MARKER).also {
						constructorRef = it
					}
			
			val arguments = arrayOfNulls<Any?>(7)
			
			if (id == null) {
				throw missingProperty("id" , "id" , reader)
			} else {
				arguments[0] = id
				// When displayPhoto was absent, this null is only a placeholder, and the set mask
				// bit makes the constructor use the default instead. For example, JSON without
				// displayPhoto leaves mask at -1, with bit 1 still set.
				arguments[1] = displayPhoto
				
				if (firstName == null) {
					throw missingProperty("firstName" , "firstName" , reader)
				} else {
					arguments[2] = firstName
					
					if (lastName == null) {
						throw missingProperty("lastName" , "lastName" , reader)
					} else {
						arguments[3] = lastName
						arguments[4] = role
						arguments[5] = mask
						// The DefaultConstructorMarker slot is passed as null.
						arguments[6] = null
						return constructor.newInstance(*arguments)
					}
				}
			}
		}
	}
	
	override fun toJson(writer: JsonWriter , value_: ReactionUser?) {
		// Null input is rejected; wrap with nullSafe() to allow it.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("id")
		this.idAdapter.toJson(writer , value_.id)
		writer.name("displayPhoto")
		this.displayPhotoAdapter.toJson(writer , value_.displayPhoto)
		writer.name("firstName")
		this.stringAdapter.toJson(writer , value_.firstName)
		writer.name("lastName")
		this.stringAdapter.toJson(writer , value_.lastName)
		writer.name("role")
		this.roleAdapter.toJson(writer , value_.role)
		writer.endObject()
	}
	
	override fun toString(): String {
		// 34 is a 21-character prefix, plus 12 for ReactionUser, plus 1 for the parenthesis.
		val sb = StringBuilder(34)
		sb.append("GeneratedJsonAdapter(").append("ReactionUser").append(')')
		return sb.toString()
	}
}
