/*
 * Three content states, each carrying the lowercase string that represents it.
 */
package app.model.enums

enum class ContentStatus(val description: String) {
    PENDING("pending"),
    PUBLISHED("published"),
    ACTIVE("active");
}
