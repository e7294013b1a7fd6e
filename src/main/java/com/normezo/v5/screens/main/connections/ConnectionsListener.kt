/*
 * Callbacks from a people list: a row tap with id and role, and follow toggles.
 */
package com.normezo.v5.screens.main.connections

/** What a list of people reports: a tap on a person, and a follow or unfollow of one. */
interface ConnectionsListener {
    fun onUserClicked(userId: Int, role: String)
    fun onFollow(userId: Int)
    fun onUnfollow(userId: Int)
}
