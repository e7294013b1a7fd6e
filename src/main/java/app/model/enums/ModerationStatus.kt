/*
 * Three moderation outcomes, approved, pending or rejected, each with its lowercase string.
 */
package app.model.enums

enum class ModerationStatus(val description: String) {
    APPROVED("approved"),
    PENDING("pending"),
    REJECTED("rejected");
}
