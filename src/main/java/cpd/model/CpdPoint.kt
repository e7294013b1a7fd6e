package cpd.model

/** CPD points earned for a role. */
 data class CpdPoint(
    val role: String,
    val label: String,
    val pointsEarned: Double,
    val moduleEntryId: Int,
)
