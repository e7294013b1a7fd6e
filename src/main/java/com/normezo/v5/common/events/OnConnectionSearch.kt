/*
 * Carries a search keyword as an event for searching connections.
 */
package com.normezo.v5.common.events

data class OnConnectionSearch(val keyword: String)
