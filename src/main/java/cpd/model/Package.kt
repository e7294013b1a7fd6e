package cpd.model

/** Downloadable package of a CPD item. */
 data class Package(
    val id: Int,
    val url: String,
    val size: String,
)
