package app.model.enums

enum class ReactionType(val id: Int, val value: String) {
    LIKE(0,"like"),
    LOVE( 1,"love"),
    CLAP(2,"clap"),
    CURIOUS(3,"curious"),
    WOW(4,"wow");

    companion object {
        /**
         * Unknown or null input falls back to LIKE rather than failing, so a bad value still maps
         * to a reaction.
         */
        fun fromValue(type: String?): ReactionType {
            return when (type) {
                "like" -> LIKE
                "love" -> LOVE
                "clap" -> CLAP
                "wow" -> WOW
                "curious" -> CURIOUS
                else -> LIKE
            }
        }
    }

    /** The reaction's name as sent to analytics (the home screen's name for [value]). */
    val code: String
        get() = value
}
