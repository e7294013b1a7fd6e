/*
 * Holds the Moshi model of one entry, which ReactionBar reads for its hearts count, the caller's
 * heart and the actions on offer. Every field has a default, so an entity can be built in code
 * from only some fields. For example, HeartResponseEntity(errorResponse = e, activity = a) leaves
 * hearts at 0 and heart at null. errorResponse is @Transient, so Moshi's adapters neither read nor
 * write it; it is set only where the entity is built in code.
 */
package com.normezo.v5.screens.main.ssc

import app.model.AppError
import com.squareup.moshi.Json

/** The action of an entry's [HeartResponseEntity.activity] that lets the caller give or change a heart. */
const val CHANGE_HEART = "change_heart"

/** The one-time values of the SSC screens (SscDetailsViewModel.requestCallback). */
typealias Event<T> = app.di.SingleUseValue<T>

/**
 * One SSC ("secret santa") entry as the server gives it, with the caller's heart on it: the list's
 * rows and the details screen's answer. [id] is the secret santa (the list's ExtrasID), [requestId]
 * and [entryId] name it when a heart is sent; [sender] is null unless the sender made it
 * [visibility]; [star] marks the most-hearted entry of its request. A failed call comes back as an
 * entity with [errorResponse] set and the [activity] the entry offered before.
 */
data class HeartResponseEntity(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "requestId")
    val requestId: Int = 0,
    @Json(name = "entryId")
    val entryId: Int = 0,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "sender")
    val sender: String? = null,
    @Json(name = "visibility")
    val visibility: Boolean = false,
    @Json(name = "star")
    val star: Boolean = false,
    @Json(name = "hearts")
    val hearts: Int = 0,
    /** The caller's heart: model.ReactionType.Heart's value, or null. */
    @Json(name = "heart")
    val heart: String? = null,
    @Json(name = "activity")
    val activity: Activity? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Transient
    val errorResponse: AppError? = null,
) {
    /** What the caller may do on the entry. */
    data class Activity(
        @Json(name = "actions")
        val actions: List<Action>? = null,
    )

    // Only id is read; ReactionBar.offersHeart compares it with CHANGE_HEART, and a null id never
    // matches.
    data class Action(
        @Json(name = "id")
        val id: String? = null,
    )
}
