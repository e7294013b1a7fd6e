/*
 * Pairs each constant with its wire string in value.
 */
package com.peldalix.normezo.common.enums

/**
 * The "type" values of the messaging data: a conversation is "solo" (two users) or "group"; a
 * message that users write is "normal".
 */
enum class ConversationType(val value: String) {
    SOLO("solo"),
    GROUP("group"),
    NORMAL("normal");
}
