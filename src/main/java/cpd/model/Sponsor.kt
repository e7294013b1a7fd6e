package cpd.model

/**
 * Sponsor details nested inside each CPD item.
 */

 data class Sponsor(
    val id: Int,
    val name: String,
    val slug: String,
)
