/*
 * Holds the same two createdAt sort strings as CreatedAtSort, under a separate type.
 */
package app.model.enums

enum class CreatedAtSortOrder(val description: String) {
    Oldest("createdAt"),
    Newest("-createdAt")
}
