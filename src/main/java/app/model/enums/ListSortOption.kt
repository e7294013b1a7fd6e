/*
 * Sort field strings for lists, where a leading minus marks the descending order.
 */
package app.model.enums

enum class ListSortOption(val value: String) {
    Newest("-createdAt"),
    Oldest("createdAt"),
    NameDescending("-name"),
    NameAscending("name"),
    IdAscending("id"),
    IdDescending("-id");
}
