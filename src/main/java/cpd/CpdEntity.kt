/*
 * Describes a CPD entry with optional text, links, point labels and downloadable packages; id
 * defaults to 0 and groupId to -1.
 */
package cpd

data class CpdEntity(
    @JvmField
    val id: Int = 0,
    val title: String? = null,
    val excerpt: String? = null,
    val description: String? = null,
    val authorName: String? = null,
    val entryUrl: String? = null,
    val imageUrl: String? = null,
    val points: ArrayList<Points?>? = null,
    val sponsor: String? = null,
    val packages: ArrayList<Package>? = null,
    val groupId: Int = -1
) {
    /**
     * Point fields are mutable, unlike the rest.
     */
    data class Points(
        var label: String,
        var pointsEarned: Double,
    )

    data class Package(
        val id: Int,
        val url: String,
        val size: String,
    )
}
