/*
 * Data event holding only a type string and compared by that value.
 */
package com.normezo.v5.common.events

data class ClearSearchEvent(
    val type: String
)
