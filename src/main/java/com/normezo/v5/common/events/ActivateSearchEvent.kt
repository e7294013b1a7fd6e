/*
 * Data event holding an activation flag, false by default, and a type string.
 */
package com.normezo.v5.common.events

data class ActivateSearchEvent(
    val activated: Boolean = false,
    val type: String
)
