package cpd.model

/** CPD points earned for a role. */
 data class Point(
    val role: String,
    val label: String,
    val pointsEarned: Double,
    val moduleEntryId: Int,
)
