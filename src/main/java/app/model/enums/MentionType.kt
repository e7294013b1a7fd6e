/*
 * Two mention kinds, user mentions and topics, each with its string value.
 */
package app.model.enums

enum class MentionType(val description : String) {
    USER_MENTION("user_mention"),
    TOPIC("topic")
}
