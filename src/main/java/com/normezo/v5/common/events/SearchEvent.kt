/*
 * Data event holding a keyword, empty by default, and a type string.
 */
package com.normezo.v5.common.events

data class SearchEvent(
    val keyword: String = "",
    val type: String
)
