/*
 * Two contact channels, email and mobile, each carrying its own lowercase string.
 */
package app.model.enums

enum class ContactChannel(val description: String) {
    EMAIL("email"),
    MOBILE("mobile");
}
