/*
 * Pairs a user with whether that user is followed.
 */
package app.data

import com.peldalix.normezo.entity.http.response.user.User

data class Profile(val user: User, val isFollowed: Boolean)
