/*
 * Sort strings on createdAt, where a leading minus means descending, so Newest comes first.
 */
package app.model.enums

enum class CreatedAtSort(val description: String) {
    Oldest("createdAt"),
    Newest("-createdAt")
}
