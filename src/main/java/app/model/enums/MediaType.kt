package app.model.enums

enum class MediaType(val description: String) {
    VIDEO("video/*"),
    IMAGE("image/*");
}
