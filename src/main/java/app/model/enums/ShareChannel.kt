package app.model.enums

/**
 * WHATS_APP maps to "whatsapp", which has no underscore, unlike its constant name.
 */
enum class ShareChannel(val description: String) {
    FACEBOOK("facebook"),
    VIBER("viber"),
    WHATS_APP("whatsapp"),
    MAIL("mail"),
    MORE("more");

    /** The platform name the invite events log (the description). */
    val platformName: String get() = description
}
