package app.model.enums

enum class MediaType(val description: String) {
    VIDEO("video/*"),
    IMAGE("image/*");

    /** The mime pattern (the home screen's name for [description]). */
    val value: String
        get() = description
}
