/*
 * Names the kinds of item an activity can target, each with its lowercase string.
 */
package app.model.enums

enum class ActivityTargetType(val description: String) {
    POST("post"),
    USER("user"),
    COMMENT("comment");
}
