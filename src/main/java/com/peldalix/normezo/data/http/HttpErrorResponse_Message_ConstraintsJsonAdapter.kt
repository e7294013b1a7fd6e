/*
 * Maps HttpErrorResponse.Message.Constraints to and from a flat JSON object of up to 18 keys, all
 * read and written through one shared String adapter. Unlike the other adapters here, it keeps no
 * bit mask and no reflective constructor. fromJson always calls the constructor with every
 * argument, so a missing key arrives as null and any default declared on the class is never
 * applied on this path. toJson writes the same 18 keys back in the same order.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HttpErrorResponse_Message_ConstraintsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HttpErrorResponse.Message.Constraints>() {
  /**
   * The position of each name is its branch number in fromJson. Adding a key means appending it
   * here and adding a branch with the next index, so a nineteenth key would be 18; inserting one
   * in the middle would shift every later branch onto the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEmail", "isEmailFree",
      "isEmpty", "isMobilePhone", "isMobilePhoneLocales", "isOrganizationExists",
      "isPhoneNumberFree", "isPhoneNumberValid", "isVerificationCodeExists",
      "isVerificationCodeNotExpired", "isNotEmpty", "isAffiliationExists", "isIn", "isDefined",
      "isArray", "isDate", "arrayNotEmpty", "min")

  /**
   * The "isEmail" argument only names this adapter in Moshi's messages; the same instance reads
   * and writes all 18 values.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "isEmail")

  /**
   * Every known value passes through the String adapter, so an object or array under a known key
   * makes the whole parse throw, while under an unknown key it is simply skipped.
   */
  public override fun fromJson(reader: JsonReader): HttpErrorResponse.Message.Constraints {
    var isEmail: String? = null
    var isEmailFree: String? = null
    var isEmpty: String? = null
    var isMobilePhone: String? = null
    var isMobilePhoneLocales: String? = null
    var isOrganizationExists: String? = null
    var isPhoneNumberFree: String? = null
    var isPhoneNumberValid: String? = null
    var isVerificationCodeExists: String? = null
    var isVerificationCodeNotExpired: String? = null
    var isNotEmpty: String? = null
    var isAffiliationExists: String? = null
    var isIn: String? = null
    var isDefined: String? = null
    var isArray: String? = null
    var isDate: String? = null
    var arrayNotEmpty: String? = null
    var min: String? = null
    // Each key read overwrites its variable, so a repeated key keeps its last value and an absent
    // key stays null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isEmail = stringAdapter.fromJson(reader)
        1 -> isEmailFree = stringAdapter.fromJson(reader)
        2 -> isEmpty = stringAdapter.fromJson(reader)
        3 -> isMobilePhone = stringAdapter.fromJson(reader)
        4 -> isMobilePhoneLocales = stringAdapter.fromJson(reader)
        5 -> isOrganizationExists = stringAdapter.fromJson(reader)
        6 -> isPhoneNumberFree = stringAdapter.fromJson(reader)
        7 -> isPhoneNumberValid = stringAdapter.fromJson(reader)
        8 -> isVerificationCodeExists = stringAdapter.fromJson(reader)
        9 -> isVerificationCodeNotExpired = stringAdapter.fromJson(reader)
        10 -> isNotEmpty = stringAdapter.fromJson(reader)
        11 -> isAffiliationExists = stringAdapter.fromJson(reader)
        12 -> isIn = stringAdapter.fromJson(reader)
        13 -> isDefined = stringAdapter.fromJson(reader)
        14 -> isArray = stringAdapter.fromJson(reader)
        15 -> isDate = stringAdapter.fromJson(reader)
        16 -> arrayNotEmpty = stringAdapter.fromJson(reader)
        17 -> min = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Named arguments keep each value on the right parameter even if the constructor's parameter
    // order differs from the options order.
    return HttpErrorResponse.Message.Constraints(
      isEmail = isEmail,
      isEmailFree = isEmailFree,
      isEmpty = isEmpty,
      isMobilePhone = isMobilePhone,
      isMobilePhoneLocales = isMobilePhoneLocales,
      isOrganizationExists = isOrganizationExists,
      isPhoneNumberFree = isPhoneNumberFree,
      isPhoneNumberValid = isPhoneNumberValid,
      isVerificationCodeExists = isVerificationCodeExists,
      isVerificationCodeNotExpired = isVerificationCodeNotExpired,
      isNotEmpty = isNotEmpty,
      isAffiliationExists = isAffiliationExists,
      isIn = isIn,
      isDefined = isDefined,
      isArray = isArray,
      isDate = isDate,
      arrayNotEmpty = arrayNotEmpty,
      min = min,
    )
  }

  /**
   * A null Constraints is rejected here, so nullable call sites need the nullSafe() wrapper; null
   * fields inside a non-null value still go through the String adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: HttpErrorResponse.Message.Constraints?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is always one object with all 18 names in options order, although with Moshi's
    // default serializeNulls off, null values are left out along with their names.
    writer.beginObject()
    writer.name("isEmail")
    stringAdapter.toJson(writer, value_.isEmail)
    writer.name("isEmailFree")
    stringAdapter.toJson(writer, value_.isEmailFree)
    writer.name("isEmpty")
    stringAdapter.toJson(writer, value_.isEmpty)
    writer.name("isMobilePhone")
    stringAdapter.toJson(writer, value_.isMobilePhone)
    writer.name("isMobilePhoneLocales")
    stringAdapter.toJson(writer, value_.isMobilePhoneLocales)
    writer.name("isOrganizationExists")
    stringAdapter.toJson(writer, value_.isOrganizationExists)
    writer.name("isPhoneNumberFree")
    stringAdapter.toJson(writer, value_.isPhoneNumberFree)
    writer.name("isPhoneNumberValid")
    stringAdapter.toJson(writer, value_.isPhoneNumberValid)
    writer.name("isVerificationCodeExists")
    stringAdapter.toJson(writer, value_.isVerificationCodeExists)
    writer.name("isVerificationCodeNotExpired")
    stringAdapter.toJson(writer, value_.isVerificationCodeNotExpired)
    writer.name("isNotEmpty")
    stringAdapter.toJson(writer, value_.isNotEmpty)
    writer.name("isAffiliationExists")
    stringAdapter.toJson(writer, value_.isAffiliationExists)
    writer.name("isIn")
    stringAdapter.toJson(writer, value_.isIn)
    writer.name("isDefined")
    stringAdapter.toJson(writer, value_.isDefined)
    writer.name("isArray")
    stringAdapter.toJson(writer, value_.isArray)
    writer.name("isDate")
    stringAdapter.toJson(writer, value_.isDate)
    writer.name("arrayNotEmpty")
    stringAdapter.toJson(writer, value_.arrayNotEmpty)
    writer.name("min")
    stringAdapter.toJson(writer, value_.min)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("HttpErrorResponse.Message.Constraints").append(')')
      }
}
