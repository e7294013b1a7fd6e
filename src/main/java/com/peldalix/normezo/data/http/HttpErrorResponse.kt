/*
 * Describes error bodies for Moshi's generated adapters as a tree. The top level carries a code,
 * error text, a single message and a list of Message entries. Each Message names a property, its
 * Constraints and nested Children, which repeat the same shape to any depth.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * statusCode is read from the JSON key "code", not "statusCode". The defaults of -1, empty strings
 * and an empty list apply only when a key is absent, while an explicit JSON null still yields
 * null.
 */
@JsonClass(generateAdapter = true)
data class HttpErrorResponse (
        @Json(name="code") val statusCode: Int? = -1,
        @Json(name="error") val error: String? = "",
        @Json(name="message") val message: String? = "",
        @Json(name="messages") val messages: List<Message>? = listOf()
) {

    /**
     * One failing input field; children holds entries for its nested fields and stays null, not
     * empty, when the key is missing.
     */
    @JsonClass(generateAdapter = true)
    data class Message  (
            @Json(name="property") val property: String? = "",
            @Json(name="constraints") val constraints: Constraints? = null,
            @Json(name="children") val children: List<Children>? = null
    ) {

        /**
         * Refers to itself, so nesting depth follows the payload; property and constraints mirror
         * Message, with the fields in a different order.
         */
        @JsonClass(generateAdapter = true)
        data class Children (
                @Json(name="children") val children:  List<Children>? = null,
                @Json(name="property") val property: String? = "",
                @Json(name="constraints") val constraints: Constraints? = null
        ) {
        }


        /**
         * Each field holds the text for one constraint under its JSON name; unlike the other
         * classes here, no parameter has a default value.
         */
        @JsonClass(generateAdapter = true)
        data class Constraints (
                @Json(name="isEmail") val isEmail: String?,
                @Json(name="isEmailFree") val isEmailFree: String?,
                @Json(name="isEmpty") val isEmpty: String?,
                @Json(name="isMobilePhone") val isMobilePhone: String?,
                @Json(name="isMobilePhoneLocales") val isMobilePhoneLocales: String?,
                @Json(name="isOrganizationExists") val isOrganizationExists: String?,
                @Json(name="isPhoneNumberFree") val isPhoneNumberFree: String?,
                @Json(name="isPhoneNumberValid") val isPhoneNumberValid: String?,
                @Json(name="isVerificationCodeExists") val isVerificationCodeExists: String?,
                @Json(name="isVerificationCodeNotExpired") val isVerificationCodeNotExpired: String?,
                @Json(name="isNotEmpty") val isNotEmpty: String?,
                @Json(name="isAffiliationExists") val isAffiliationExists: String?,
                @Json(name="isIn") val isIn: String?,
                @Json(name="isDefined") val isDefined: String?,
                @Json(name="isArray") val isArray: String?,
                @Json(name="isDate") val isDate: String?,
                @Json(name="arrayNotEmpty") val arrayNotEmpty: String?,
                @Json(name="min") val min: String?
        ) {
        }
    }

}
