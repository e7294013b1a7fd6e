/*
 * Two contact methods; the mobile string is "mobile_number", not "mobile" as in ContactChannel.
 */
package app.model.enums

enum class ContactMethod (val description:String) {
    EMAIL("email"),
    MOBILE_NUMBER("mobile_number");
}
