/*
 * Three image sizes, original, mobile and thumbnail, each with its lowercase string.
 */
package app.model.enums

enum class ImageVariant (val description: String) {
    ORIGINAL("original"),
    MOBILE("mobile"),
    THUMBNAIL("thumbnail")
}
