/*
 * Converts group responses of both API shapes into the app's Group. Missing values get defaults,
 * so each Group field has a value.
 */
package app.mapper

import app.content.Group
import com.peldalix.normezo.entity.http.response.groups.GetGroupsResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponseV2
import org.joda.time.DateTime

/** The groups of a list response ("items", or "data" when the server sends the list there). */
fun GetGroupsResponse.mapGroupRes(): List<Group> =
    (items?.takeIf { it.isNotEmpty() } ?: itemsV2.orEmpty()).map { it.mapToGroup() }

/**
 * memberCount passes unchanged here, while the V2 mapping turns a null one into 0. Privacy
 * examples: "Private" becomes 2, "closed" becomes 3, and null or an unknown name becomes 0.
 */
fun GroupResponse.mapToGroup(): Group = Group(
    id, name, country, displayPhoto?.url.orEmpty(), displayIcon?.url.orEmpty(), about.orEmpty(),
    memberCount, createdAt.toTimestamp(), canJoin ?: false, privacyCode(privacy), acronym
)

fun GroupResponseV2.mapToGroup(): Group = Group(
    id, name, country, displayPhoto?.url.orEmpty(), displayIcon?.url.orEmpty(), about.orEmpty(),
    memberCount ?: 0, createdAt.toTimestamp(), canJoin ?: false, privacyCode(privacy), acronym
)

/**
 * A null or unparsable date becomes the epoch, DateTime(0L), and no exception escapes.
 */
private fun String?.toTimestamp(): DateTime =
    this?.let { runCatching { DateTime.parse(it) }.getOrNull() } ?: DateTime(0L)

/** Group.privacy: 0 when unset, else the position (from 1) of the server's privacy name. */
private fun privacyCode(privacy: String?): Int =
    listOf("public", "private", "closed").indexOf(privacy?.lowercase()) + 1
