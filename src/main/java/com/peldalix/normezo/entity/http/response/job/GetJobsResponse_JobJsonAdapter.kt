/*
 * Maps GetJobsResponse.Job to and from a flat JSON object of 17 keys. Each key is read through a
 * nested adapter built once from Moshi, and adapters are shared where types match: one String
 * adapter serves ten keys and one DisplayPhoto adapter serves both "thumbnail" and "photo".
 * fromJson records each key it sees by clearing one bit of mask0. The final mask picks the direct
 * constructor call when every key appeared; otherwise it picks the reflective default-arguments
 * constructor cached in constructorRef. toJson writes all 17 keys in the same order, with the JSON
 * key "photo" mapped to the displayPhoto property.
 */
package com.peldalix.normezo.entity.http.response.job

import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments")
class GetJobsResponse_JobJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job>() {
  /**
   * Positions here are the selectName indexes used in fromJson's branches and the bit numbers in
   * mask0. For example, "status" at index 16 clears bit 16. Reordering these keys requires
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title",
      "employer", "location", "description", "userTypes", "publishedAt", "recruiter", "postStats",
      "businessNature", "headline", "thumbnail", "photo", "organization", "myReaction",
      "status")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * location accepts any JSON shape. Moshi's Object adapter yields maps, lists, strings, doubles,
   * booleans or null, so callers must check the runtime type.
   */
  private val anyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "location")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userTypes")

  private val nullableRecruiterAdapter: JsonAdapter<GetJobsResponse.Job.Recruiter?> =
      moshi.adapter(GetJobsResponse.Job.Recruiter::class.java, emptySet(), "recruiter")

  private val postStatsAdapter: JsonAdapter<PostStats?> =
      moshi.adapter(PostStats::class.java, emptySet(), "postStats")

  /**
   * Serves both "thumbnail" and "photo", since both properties are DisplayPhoto.
   */
  private val nullableDisplayPhotoAdapter: JsonAdapter<GetJobsResponse.Job.DisplayPhoto?> =
      moshi.adapter(GetJobsResponse.Job.DisplayPhoto::class.java, emptySet(), "thumbnail")

  private val nullableOrganizationAdapter: JsonAdapter<GetJobsResponse.Job.Organization?> =
      moshi.adapter(GetJobsResponse.Job.Organization::class.java, emptySet(), "organization")

  private val nullableThisReactionResponseAdapter: JsonAdapter<ReactionResponse?> =
      moshi.adapter(ReactionResponse::class.java, emptySet(), "myReaction")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Job>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job {
    var id: Int? = null
    var code: String? = null
    var title: String? = null
    var employer: String? = null
    var location: Any? = null
    var description: String? = null
    var userTypes: List<String>? = null
    var publishedAt: String? = null
    var recruiter: GetJobsResponse.Job.Recruiter? = null
    var postStats: PostStats? = null
    var businessNature: String? = null
    var headline: String? = null
    var thumbnail: GetJobsResponse.Job.DisplayPhoto? = null
    var photo: GetJobsResponse.Job.DisplayPhoto? = null
    var organization: GetJobsResponse.Job.Organization? = null
    var myReaction: ReactionResponse? = null
    var status: String? = null
    // Each key index i clears bit i, including when the value is JSON null. For example, input
    // with only "id" and "title" gives -1 & 0xfffffffe & 0xfffffffb = 0xfffffffa. That value
    // leaves bits 1 and 3 to 16 set, so those properties take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          employer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // The raw value is kept without conversion, whatever JSON type it is.
          location = anyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userTypes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          publishedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          recruiter = nullableRecruiterAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          postStats = postStatsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          businessNature = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          headline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          thumbnail = nullableDisplayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // The JSON key "photo" fills the local that is later passed as displayPhoto.
          photo = nullableDisplayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          organization = nullableOrganizationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          myReaction = nullableThisReactionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 has the low 17 bits cleared, so every known key was present and all values are
    // passed explicitly.
    if (mask0 == 0xfffe0000.toInt()) {
      return GetJobsResponse.Job(
          id = id,
          code = code,
          title = title,
          employer = employer,
          location = location,
          description = description,
          userTypes = userTypes,
          publishedAt = publishedAt,
          recruiter = recruiter,
          postStats = postStats,
          businessNature = businessNature,
          headline = headline,
          thumbnail = thumbnail,
          displayPhoto = photo,
          organization = organization,
          myReaction = myReaction,
          status = status
      )
    } else {
      // The parameter types must match Job's constructor order exactly, followed by the Int mask
      // and the marker. id uses the boxed Integer type because it is nullable. If a property is
      // added, removed or reordered in Job, this list, the options and the argument list below
      // must all change together.
      val localConstructor: Constructor<GetJobsResponse.Job> = this.constructorRef ?:
          GetJobsResponse.Job::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Any::class.java, String::class.java,
          List::class.java, String::class.java, GetJobsResponse.Job.Recruiter::class.java, PostStats::class.java,
          String::class.java, String::class.java, GetJobsResponse.Job.DisplayPhoto::class.java,
          GetJobsResponse.Job.DisplayPhoto::class.java, GetJobsResponse.Job.Organization::class.java,
          ReactionResponse::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the same order as the parameter types above. Set bits in mask0 make the
      // constructor ignore the null passed for a parameter and use its default; the final null
      // fills the marker slot.
      return localConstructor.newInstance(
          id,
          code,
          title,
          employer,
          location,
          description,
          userTypes,
          publishedAt,
          recruiter,
          postStats,
          businessNature,
          headline,
          thumbnail,
          photo,
          organization,
          myReaction,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its key. Whether null values appear in the output or are dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job?) {
    // A null Job is rejected here; nullable values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("employer")
    nullableStringAdapter.toJson(writer, value_.employer)
    writer.name("location")
    anyAdapter.toJson(writer, value_.location)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("userTypes")
    nullableListOfStringAdapter.toJson(writer, value_.userTypes)
    writer.name("publishedAt")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("recruiter")
    nullableRecruiterAdapter.toJson(writer, value_.recruiter)
    writer.name("postStats")
    postStatsAdapter.toJson(writer, value_.postStats)
    writer.name("businessNature")
    nullableStringAdapter.toJson(writer, value_.businessNature)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("thumbnail")
    nullableDisplayPhotoAdapter.toJson(writer, value_.thumbnail)
    // Written under "photo" so that output read back by fromJson fills displayPhoto again.
    writer.name("photo")
    nullableDisplayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.name("organization")
    nullableOrganizationAdapter.toJson(writer, value_.organization)
    writer.name("myReaction")
    nullableThisReactionResponseAdapter.toJson(writer, value_.myReaction)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetJobsResponse.Job)"
}
